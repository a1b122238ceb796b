/*
 * Holds the bound state for an error message: its text and colour resource, plus a visibility flag
 * that turns on five seconds after the view model is created.
 */
package app.auth.observers

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.ixvovo.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class ErrorMessageViewModel: ViewModel(), KoinComponent {

    val isErrorVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * Holds a colour resource id, not a resolved colour value.
     */
    @JvmField val errorTextColor: ObservableInt = ObservableInt(R.color.colorRed)
    @JvmField val errorMessage:  ObservableField<String> = ObservableField<String>("")

    init {
        viewModelScope.launch(block = {
            // Mark the error visible after 5 seconds
            delay(5000)
            isErrorVisible.value = true
        })
    }
}
