/*
 * Editor action listener that starts a login on the activity when the keyboard's done action
 * arrives.
 */
package app.channels;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wecfenix.tv.EntrarActivity;

/**
 * Inicia sesión cuando el usuario pulsa la acción 6 del teclado.
 */
public final class LoginEditorListener implements TextView.OnEditorActionListener {

  public final EntrarActivity activity;

  public LoginEditorListener(EntrarActivity actividad) {
    this.activity = actividad;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returning true consumes the done action, while any other action returns false and is left
    // to default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      activity.attemptLogin();
      return true;
    }
    return false;
  }
}
