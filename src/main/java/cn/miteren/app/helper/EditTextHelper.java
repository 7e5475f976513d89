package cn.miteren.app.helper;

import android.widget.EditText;

public class EditTextHelper {

    /**
     * The field's text as a String ("" for none).
     */
    public static String getText(EditText editText) {
        return editText == null || editText.getText() == null ? "" : editText.getText().toString();
    }
}
