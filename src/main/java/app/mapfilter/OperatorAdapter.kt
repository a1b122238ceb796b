package app.mapfilter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import dk.ixvovo.app.R
import dk.ixvovo.bright.map_filter.model.RoamingCountry
import dk.ixvovo.bright.map_filter.model.RoamingItem
import dk.ixvovo.bright.map_filter.model.RoamingOperator

/**
 * The roaming operators of one region as a list of check boxes, checked while the operator's
 * chargers are shown on the map. [settings] holds the set of hidden operator ids; a toggle calls
 * [onToggle] with the operator id and true when the operator is now ticked (the caller stores it).
 */
class OperatorAdapter(
    private val settings: UserSettings,
    private val onToggle: (operatorId: String, isSelected: Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The region's countries, each followed by its operators. */
    var dataSet: List<RoamingCountry> = emptyList()

    /** True outside Denmark, where the operators are grouped under a header per country. */
    var showOnlyDenmark: Boolean = false

    /** Every operator of [dataSet], in list order. */
    val operators: List<RoamingOperator>
        get() = dataSet.flatMap { it.operators.orEmpty() }

    private val rows: List<RoamingItem>
        get() = dataSet.flatMap { country ->
            if (showOnlyDenmark) listOf(country) + country.operators.orEmpty() else country.operators.orEmpty()
        }

    /** The number of operators (country headers are not counted). */
    val operatorCount: Int get() = operators.size

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is RoamingCountry) TYPE_COUNTRY else TYPE_OPERATOR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val padding = context.resources.getDimensionPixelSize(R.dimen.unitx2)
        val view = if (viewType == TYPE_COUNTRY) {
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(padding, padding * 2, padding, padding / 2)
            }
        } else {
            CheckBox(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = rows[position]) {
            is RoamingCountry -> (holder.itemView as TextView).text = item.countryName
            is RoamingOperator -> {
                val box = holder.itemView as CheckBox
                box.setOnCheckedChangeListener(null)
                box.text = item.name
                val shown = item.id !in settings.roamingFilterOperators
                item.isChecked.set(shown)
                box.isChecked = shown
                box.setOnCheckedChangeListener { _, checked ->
                    item.isChecked.set(checked)
                    onToggle(item.id, checked)
                }
            }
        }
    }

    private companion object {
        const val TYPE_COUNTRY = 0
        const val TYPE_OPERATOR = 1
    }
}
