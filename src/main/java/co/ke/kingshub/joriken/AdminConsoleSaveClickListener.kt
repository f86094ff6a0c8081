/*
 * Keeps a save dialog's form views so a button press hands them all, with the dialog, to the
 * manager's companion handler.
 */
package co.ke.kingshub.joriken

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner

class AdminConsoleSaveClickListener(
    private val nameInput: EditText, private val emailInput: EditText,
    private val manager: AdminConsoleManager, private val companyInput: EditText,
    private val planSpinner: Spinner, private val phoneInput: EditText,
    private val activeBox: CheckBox
) : DialogInterface.OnClickListener {
    /**
     * Four arguments are EditText, so a wrong positional order would still compile and silently
     * swap inputs.
     */
    override fun onClick(di: DialogInterface, i: Int) = AdminConsoleManager.onSaveDialogClick(
        nameInput, emailInput, manager, companyInput, planSpinner, phoneInput, activeBox, di, i)

}
