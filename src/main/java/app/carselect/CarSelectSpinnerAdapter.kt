/*
 * Shows a string-keyed map in a spinner. The closed spinner shows one fixed label, and the
 * drop-down lists the map's values. Each call converts the map to a list, so the map's iteration
 * order decides which entry sits at each position.
 */
package app.carselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import dk.ixvovo.app.R

class CarSelectSpinnerAdapter(
    context: Context,
    var itemMap: Map<String, String>
) : ArrayAdapter<String>(
    context, 0, itemMap.size
) {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Label for the closed spinner; while it is null, getView falls back to the value stored under
     * key "0".
     */
    var selectedText: String? = null

    override fun getCount(): Int = itemMap.size

    /**
     * Returns the key at that position, not its display value.
     */
    override fun getItem(position: Int): String? =
        itemMap.toList()[position].first


    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.spinner_layout, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // The closed view ignores position and always shows selectedText or the "0" entry.
        holder.nameView.text = selectedText ?: itemMap["0"]

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ItemRowHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.spinner_item, parent, false)
            holder = ItemRowHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemRowHolder
        }

        // Looks up the value through the key at this position, so the drop-down rows show display
        // values rather than keys.
        holder.spinnerText.text = itemMap[itemMap.toList()[position].first]
        // The first row gets a different gravity from every other row.
        if (position == 0) {
            holder.spinnerText.gravity = 17
        } else {
            holder.spinnerText.gravity = 16
        }

        return view
    }

    /**
     * The holders are stored in the view's tag, so a recycled row reuses its TextView without
     * calling findViewById again.
     */
    class ItemRowHolder(rowView: View?) {
        val spinnerText: TextView = rowView?.findViewById<View>(R.id.spinner_textView) as TextView
    }

    class ViewHolder(rowView: View?) {
        val nameView: TextView = rowView?.findViewById<View>(R.id.selected_car_name) as TextView
    }
}
