/*
 * Resolves a single fragment layout to its generated binding class for Android data binding. A
 * view's tag string is turned into the layout resource id, and getDataBinder then builds the
 * binding only when the view carries that exact tag. The base adapters mapper is reported as a
 * dependency.
 */
package ro.evdavel.base;

import resource.ids.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal binding ids handled by this mapper.
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // The value 1 must stay positive, because the lookups treat 0 as an unknown layout.
    layoutIds.put(LayoutIds.layoutId, 1);
  }

  @Override
  public List collectDependencies() {
    ArrayList list = new ArrayList(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, null included, yields 0.
    return "layout/fragment_0".equals(tag) ? LayoutIds.layoutId : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == androidx.databinding.library.baseAdapters.BR._all ? "_all" : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so foreign layout ids skip to return null.
    int id=layoutIds.get(layoutId);
    if(id>0) {
      Object tag=view.getTag();
      if(tag==null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(id) {
          case  1: {
            // The tag must match exactly; any other tag throws instead of returning null.
            if("layout/fragment_0".equals(tag)) {
              return new binding.FragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if( views==null || views.length==0) {
      return null;
    }
    int id=layoutIds.get(layoutId);
    if(id>0) {
      // Only the first view's tag is checked; with a tag present this still returns null.
      if(views[0].getTag()==null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
