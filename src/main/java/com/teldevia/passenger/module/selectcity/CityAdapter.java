package com.teldevia.passenger.module.selectcity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.passenger.R;
import com.teldevia.passenger.data.entity.ResourcesEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Binds index header rows and city rows for the indexable list.
 */
public class CityAdapter extends IndexableAdapter<ResourcesEntity> {
    private LayoutInflater inflater;

    public CityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The cast assumes the holder was created by onCreateTitleViewHolder. Any other holder type throws
     * ClassCastException.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexViewHolder) holder).indexText.setText(indexTitle);
    }

    /**
     * The cast assumes the holder was created by onCreateContentViewHolder and shows only the entity's name.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ResourcesEntity entity) {
        ((CityViewHolder) holder).cityText.setText(entity.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index, parent, false);
        return new IndexViewHolder(view);
    }

    /**
     * The view is found in item_index. If tv_index is absent, indexText stays null and onBindTitleViewHolder throws.
     */
    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        IndexViewHolder(View view) {
            super(view);
            indexText = view.findViewById(R.id.tv_index);
        }
    }

    /**
     * The view is found in item_index_city. If tv_city is absent, cityText stays null and onBindContentViewHolder
     * throws.
     */
    private class CityViewHolder extends RecyclerView.ViewHolder {
        TextView cityText;

        CityViewHolder(View view) {
            super(view);
            cityText = view.findViewById(R.id.tv_city);
        }
    }
}
