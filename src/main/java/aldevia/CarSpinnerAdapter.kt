/*
 * Spinner adapter over an ordered id-to-label map. The open list shows labels by map position,
 * while the closed spinner shows only carName, which the view model sets. Item lookups turn the
 * map into a list of pairs each time, so position n is the nth entry in the map's iteration order,
 * and getItem returns that entry's key, not its label. Views are reused through holders kept in
 * each view's tag.
 */
package aldevia

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import dk.ixvovo.app.R

class CarSpinnerAdapter(context: Context,
                        var items: Map<String, String>

) : ArrayAdapter<String>(context, 0, items.size) {

    private val inflater = LayoutInflater.from(context)

    var carName = ""

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, inView: View?, parent: ViewGroup): View {
        val view: View
        val holder: DropDownHolder
        if (inView == null) {
            view = inflater.inflate(R.layout.car_selector_spinner_item, parent, false)
            holder = DropDownHolder(view)
            view.tag = holder
        } else {
            view = inView
            holder = inView.tag as DropDownHolder
        }

        holder.labelView.text =
                items[(items.toList()[position]).first]

        if (position == 0) //center the top placeholder label
            holder.labelView.gravity = Gravity.CENTER
        else
            holder.labelView.gravity = Gravity.CENTER_VERTICAL
        return view
    }

    override fun getItem(position: Int): String? {
        return (items.toList()[position]).first
    }

    override fun getView(position: Int, inView: View?, parent: ViewGroup): View {
        val view: View
        val holder: SelectedCarHolder

        if (inView == null) {
            view = inflater.inflate(R.layout.car_selector_spinner_layout,
                    parent, false)
            holder = SelectedCarHolder(view)
            view.tag = holder
        } else {
            view = inView
            holder = inView.tag as SelectedCarHolder
        }

        // Ignores position: the closed view always shows carName, so callers set it and call
        // notifyDataSetChanged to change what is shown.
        holder.nameView.text = carName


        return view
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so selection code works from positions and getItem keys.
        return 0L
    }

    //this class represents the custom layout for each open spinner item
    class DropDownHolder(view: View) {
        val labelView: TextView = view.findViewById<View>(R.id.spinner_textView) as TextView
    }

    class SelectedCarHolder(view: View) {
        val nameView: TextView = view.findViewById<View>(R.id.selected_car_name) as TextView
    }

}
