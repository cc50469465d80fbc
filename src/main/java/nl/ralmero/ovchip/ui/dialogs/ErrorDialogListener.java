/*
 * Told when the OK button of an ErrorDialogFragment's alert is pressed.
 */
package nl.ralmero.ovchip.ui.dialogs;

public interface ErrorDialogListener {
	void onConfirm();
}
