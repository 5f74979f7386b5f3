/*
 * Part of the stand-in for the rating-prompt library (see RatePrompt): told which button of the
 * rating dialog was pressed, as DialogInterface.BUTTON_POSITIVE, BUTTON_NEUTRAL or BUTTON_NEGATIVE.
 */
package app.rating.prompt;

public interface OnClickButtonListener {
    void onClickButton(int which);
}
