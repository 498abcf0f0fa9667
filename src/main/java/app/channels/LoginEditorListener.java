/*
 * Editor action listener that starts a login on the activity when the keyboard's done action
 * arrives.
 */
package app.channels;

import android.view.KeyEvent;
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
    // Action 6 is EditorInfo.IME_ACTION_DONE; returning true consumes it, while any other action
    // returns false and is left to default handling.
    if (actionId == 6) {
      activity.attemptLogin();
      return true;
    }
    return false;
  }
}
