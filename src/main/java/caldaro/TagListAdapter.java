/*
 * Base adapter that feeds items to a FlowViewLayout. Subclasses build one view per item in
 * getView, and notifyChanged tells the single registered OnChangeListener to rebuild. A null list
 * counts as zero items.
 */
package caldaro;

import android.view.View;

import com.ixtefen.aa.ui.view.FlowViewLayout;

import java.util.List;

public abstract class TagListAdapter<T> {
    public List<T> items;
    public OnChangeListener listener;

    public TagListAdapter(List<T> items){
        this.items = items;
    }

    public void notifyChanged(){
        if(listener != null) listener.onChanged();
    }

    public int getCount(){
        return items == null ? 0 : items.size();
    }

    public T getItem(int index){
        return items.get(index);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public abstract View getView(FlowViewLayout parent, int position, T t);

    public interface OnChangeListener{
        void onChanged();
    }
}
