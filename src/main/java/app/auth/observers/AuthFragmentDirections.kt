package app.auth.observers

import android.os.Bundle
import dk.ixvovo.app.R

class AuthFragmentDirections private constructor() {
    data class AuthToCarselect(val shouldAnimateSlide: Boolean = false) : g5.v_2 {
        private val actionId: Int = R.id.auth_to_carselect

        /**
         * The key has to match the argument name the destination reads.
         */
        override fun a(): Bundle = Bundle().apply { putBoolean("shouldAnimateSlide", shouldAnimateSlide) }

        override fun b(): Int = actionId
    }

    companion object
}
