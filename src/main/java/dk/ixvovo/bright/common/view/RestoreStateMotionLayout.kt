/*
 * Keeps a MotionLayout's transition across state save and restore. It stores the start and end
 * constraint-set ids and a progress value in a custom Parcelable, then restores them by
 * re-selecting that transition and reapplying the progress. The save and restore overrides are
 * final, so subclasses cannot break this pairing.
 */
package dk.ixvovo.bright.common.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import dk.ixvovo.bright.map.MotionLayoutNullHandler

open class RestoreStateMotionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : MotionLayoutNullHandler(context, attrs, defStyle) {

    final override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? SavedState)?.let {
            super.onRestoreInstanceState(it.superState)
            // The transition must be set first because the progress applies to whichever
            // transition is current.
            setTransition(it.startState, it.endState)
            progress = it.progress
        }
    }

    /**
     * Saves targetPosition rather than the current progress, so an animation still running when
     * saved restores at the position it was heading to.
     */
    final override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState(), getStartState(), getEndState(), targetPosition)

    class SavedState(val superState: Parcelable?, val startState: Int, val endState: Int, val progress: Float) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeInt(startState)
            out.writeInt(endState)
            out.writeFloat(progress)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                // The reads must follow the same order as writeToParcel: superState, start, end,
                // progress.
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel.readParcelable(SavedState::class.java.classLoader), parcel.readInt(), parcel.readInt(), parcel.readFloat())
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
