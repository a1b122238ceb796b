/*
 * Inflates the chip layout through DataBindingUtil under Robolectric and sets its text with the
 * generic setVariable call. It then checks the padded view's text and that the root view carries
 * the binding as its tag.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import dk.ixvovo.app.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun chipBindingInflatesItsLayoutAndBindsTheText() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<IconLabelBindingImpl>(inflater, R.layout.image_chip, null, false)

        binding.setVariable(78, "Fast charger")
        // Applies the pending variable at once, so the text is there for the assertion below.
        binding.executePendingBindings()

        assertEquals("Fast charger", binding.paddedView.text.toString())
        assertEquals(binding, binding.root.getTag(R.id.dataBinding))
    }
}
