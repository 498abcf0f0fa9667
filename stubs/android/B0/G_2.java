/*
 * Stand-in for the RecyclerView library's adapter: item count a(), binding b() and row creation
 * c(), and the change notice that rebinds the list showing it.
 */
package B0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import widget.ItemHolder;

public abstract class G_2 {

  private RecyclerView list;

  public abstract int a();

  public abstract void b(ItemHolder holder, int position);

  public abstract ItemHolder c(ViewGroup parent);

  public final void attach(RecyclerView list) {
    this.list = list;
  }

  public final void notifyDataSetChanged() {
    if (list != null) {
      list.bindAll();
    }
  }
}
