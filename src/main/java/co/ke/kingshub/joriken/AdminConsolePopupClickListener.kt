/*
 * Forwards a dialog button press, with the spinner, two text inputs and index captured at
 * construction, to the manager's companion handler.
 */
package co.ke.kingshub.joriken

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner

class AdminConsolePopupClickListener(
    private val manager: AdminConsoleManager, private val spinner: Spinner,
    private val reasonInput: EditText, private val noteInput: EditText,
    private val index: Int
) : DialogInterface.OnClickListener {
    /**
     * The dialog and pressed button code follow the captured values unchanged.
     */
    override fun onClick(di: DialogInterface, i: Int) = AdminConsoleManager.onPopupDialogClick(
        manager, spinner, reasonInput, noteInput, index, di, i)

}
