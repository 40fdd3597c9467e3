/*
 * Supplies data binding lookups for a module that registers no layouts of its own. The layout
 * table is empty, so both getDataBinder overloads return null, and collectDependencies hands the
 * framework two other mappers to consult instead.
 */
package com.ixritec.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Nothing is ever put here, so get returns SparseIntArray's default of 0 for every layout id.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new me.gld4.offerwalls.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(layoutIds.get(layoutId) > 0) {
            Object tag = view.getTag();
            // This is reached only for a registered layout, which requires a tagged root view, and
            // even then the method falls through to null.
            if(tag == null) throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Guards the view[0] access below against a null or empty array.
        if(view == null || view.length == 0) return null;
        if(layoutIds.get(layoutId) > 0) {
            Object tag = view[0].getTag();
            if(tag == null) throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout tags are registered, so every tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No binding variables are registered.
        return null;
    }
}
