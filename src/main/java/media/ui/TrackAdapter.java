/*
 * A list in the settings window. clickAction says what a click does: 3 opens the sub-list of the
 * settings row (ClickHandler 3), 2 and 4 make the first row reset the audio or text tracks
 * (ClickHandler 2 and 4), -1 nothing.
 */
package media.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.ClickHandler;

import com.wecfenix.tv.R;

import widget.ItemHolder;

public final class TrackAdapter extends RecyclerView.Adapter {

  public final ControlView controlView;
  public final int clickAction;
  public final String[] names;
  public final String[] descriptions;

  public TrackAdapter(ControlView controlView, int clickAction, String[] names, String[] descriptions) {
    this.controlView = controlView;
    this.clickAction = clickAction;
    this.names = names;
    this.descriptions = descriptions;
  }

  @Override
  public int getItemCount() {
    return names.length;
  }

  @Override
  public void onBindViewHolder(ItemHolder holder, int position) {
    SettingsViewHolder row = (SettingsViewHolder) holder;
    row.name.setText(names[position]);
    row.description.setText(descriptions[position]);
    if (clickAction == 3) {
      row.itemView.setOnClickListener(new ClickHandler(3, row));
    } else if (clickAction != -1 && position == 0) {
      row.itemView.setOnClickListener(new ClickHandler(clickAction, this));
    }
  }

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent) {
    return new SettingsViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_setting, parent, false), controlView);
  }
}
