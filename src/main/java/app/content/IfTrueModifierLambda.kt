package app.content

/**
 * ProfileContentLambda applies this to the spacer modifier only when the profile is hidden.
 */
val IfTrueModifierLambda: Function1<p1.h_2, p1.h_2> =
    object : Function1<p1.h_2, p1.h_2> {
        override fun invoke(modifier: p1.h_2): p1.h_2 {
            return ad.d_2.y1(modifier)
        }
    }
