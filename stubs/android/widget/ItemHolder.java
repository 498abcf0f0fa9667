/*
 * Stand-in for the RecyclerView library's view holder: a row view and its adapter position.
 */
package widget;

import android.view.View;

public class ItemHolder {

  public final View itemView;
  public int position = -1;

  public ItemHolder(View itemView) {
    this.itemView = itemView;
  }

  public final int getItemPosition() {
    return position;
  }
}
