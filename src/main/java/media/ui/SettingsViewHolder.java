/*
 * One row of a settings or track list: its name and description, and the control view it serves.
 */
package media.ui;

import android.view.View;
import android.widget.TextView;

import com.wecfenix.tv.R;

import widget.ItemHolder;

public final class SettingsViewHolder extends ItemHolder {

  public final ControlView controlView;
  public final TextView name;
  public final TextView description;

  public SettingsViewHolder(View view, ControlView controlView) {
    super(view);
    this.controlView = controlView;
    this.name = view.findViewById(R.id.name);
    this.description = view.findViewById(R.id.description);
  }
}
