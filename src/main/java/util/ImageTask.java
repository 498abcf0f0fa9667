/*
 * Delivers a background answer on the UI thread. Code 6: the login answer (first is the
 * EntrarActivity, second a token or a Failure). Code 8: the channel list answer (first is a
 * ChannelList or a Failure, second the TvActivity).
 */
package util;

import android.content.Intent;

import app.channels.ChannelList;

import base.Failure;

import com.wecfenix.tv.EntrarActivity;
import com.wecfenix.tv.TvActivity;

public final class ImageTask implements Runnable {

  public final Object first;
  public final Object second;
  public final int code;

  public ImageTask(Object first, Object second, int code) {
    this.first = first;
    this.second = second;
    this.code = code;
  }

  @Override
  public void run() {
    if (code == 6) {
      EntrarActivity activity = (EntrarActivity) first;
      activity.entrar.setEnabled(true);
      if (second instanceof Failure) {
        activity.message.setText(((Failure) second).exception.getMessage());
        return;
      }
      activity.message.setText("");
      activity.startActivity(new Intent(activity, TvActivity.class)
          .putExtra(TvActivity.EXTRA_ACCOUNT, activity.account)
          .putExtra(TvActivity.EXTRA_TOKEN, (String) second));
      return;
    }
    TvActivity activity = (TvActivity) second;
    if (first instanceof Failure) {
      activity.message.setText(((Failure) first).exception.getMessage());
      activity.showPanel();
      return;
    }
    ChannelList list = (ChannelList) first;
    activity.message.setText(list.message == null || list.message.isEmpty()
        ? list.client + " · " + list.company : list.message);
    activity.channels.clear();
    activity.channels.addAll(list.channels);
    activity.adapter.notifyDataSetChanged();
    if (!activity.channels.isEmpty()) {
      activity.selectChannel(0, true);
      activity.hidePanel();
    }
  }
}
