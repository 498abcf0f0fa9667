/*
 * Stand-in for the RecyclerView library, which no registry here serves: a vertical LinearLayout
 * that builds one row per adapter item through its Adapter and binds them all, with only the
 * members that the app calls.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import widget.ItemHolder;

public class RecyclerView extends LinearLayout {

  private Adapter adapter;
  private final ArrayList<ItemHolder> holders = new ArrayList<>();

  public RecyclerView(Context context) {
    this(context, null);
  }

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setAdapter(Adapter adapter) {
    this.adapter = adapter;
    adapter.attach(this);
    bindAll();
  }

  /** Builds the missing rows, drops the extra ones and binds each row to its position. */
  public void bindAll() {
    int count = adapter.getItemCount();
    while (holders.size() < count) {
      ItemHolder holder = adapter.onCreateViewHolder(this);
      holders.add(holder);
      addView(holder.itemView);
    }
    while (holders.size() > count) {
      holders.remove(holders.size() - 1);
      removeViewAt(holders.size());
    }
    for (int i = 0; i < count; i++) {
      holders.get(i).position = i;
      adapter.onBindViewHolder(holders.get(i), i);
    }
  }

  /** The holder of the row at this adapter position, or null when there is none. */
  public ItemHolder findViewHolderForAdapterPosition(int position) {
    return position >= 0 && position < holders.size() ? holders.get(position) : null;
  }

  /** Item count, binding and row creation, and the change notice that rebinds the list. */
  public abstract static class Adapter {

    private RecyclerView list;

    public abstract int getItemCount();

    public abstract void onBindViewHolder(ItemHolder holder, int position);

    public abstract ItemHolder onCreateViewHolder(ViewGroup parent);

    final void attach(RecyclerView list) {
      this.list = list;
    }

    public final void notifyDataSetChanged() {
      if (list != null) {
        list.bindAll();
      }
    }
  }
}
