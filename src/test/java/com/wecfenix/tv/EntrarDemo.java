/*
 * Runs the app by hand rather than checking it. If no screen is started, it prints the login
 * message and stops. Otherwise it opens TvActivity from the started intent and prints the status
 * text and each row.
 */
package com.wecfenix.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example start (see README): Robolectric hosts the app, which logs in with -Dusuario and
 * -Dclave against the server that api_url names, then prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EntrarDemo {

  @Test
  public void run() throws Exception {
    EntrarActivity entrar = Robolectric.setupActivity(EntrarActivity.class);
    entrar.user.setText(System.getProperty("usuario", ""));
    entrar.password.setText(System.getProperty("clave", ""));
    entrar.entrar.performClick();
    // Either outcome ends the wait: the button is re-enabled on failure, or a start request is
    // queued on success.
    Support.waitFor(() -> entrar.entrar.isEnabled() || shadowOf(entrar).peekNextStartedActivity() != null);
    Intent next = shadowOf(entrar).getNextStartedActivity();
    System.out.println("Entrar: " + (next == null ? entrar.message.getText() : "sesión abierta"));
    if (next == null) {
      return;
    }
    // Reusing the intent the login screen asked for gives the TV screen the same account and token
    // extras.
    TvActivity tv = Robolectric.buildActivity(TvActivity.class, next).setup().get();
    String loading = tv.getString(R.string.loading);
    // The status text begins as the loading string, so any change means the channel answer or a
    // failure has been shown.
    Support.waitFor(() -> !tv.message.getText().toString().equals(loading));
    System.out.println("TV: " + tv.message.getText());
    RecyclerView list = tv.channelList;
    // Rows are counted from the list's children but read from channels by index, so both are taken
    // to share one order; the row now playing is marked.
    for (int i = 0; i < list.getChildCount(); i++) {
      Channel channel = tv.channels.get(i);
      System.out.println("  " + channel.number + "  " + TvActivity.cleanName(channel.name) + "  logo " + channel.logo
          + (i == tv.currentIndex ? "  (en pantalla)" : ""));
    }
  }
}
