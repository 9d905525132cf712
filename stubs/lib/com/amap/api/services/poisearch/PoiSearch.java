// Stand-in for AMap search's PoiSearch.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import libstub.MainThread;
import libstub.PlaceTable;

/**
 * Stand-in for AMap search's PoiSearch: keyword search over the stand-in place table. Places whose
 * name holds the keyword come first, then those whose address holds it; the query's city (name,
 * city code or adcode) ranks its places first, or with city limit keeps only them. Pages are
 * numbered from 1. The answer reaches the listener on the main looper.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search: keyword, category (unused by the stand-in), city, page and city limit. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        /** Results per page, 1..50 (AMap's bounds). */
        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, Math.min(50, pageSize));
        }

        public int getPageSize() {
            return pageSize;
        }

        /** The page wanted, from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }
    }

    private Query query;
    private volatile OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        MainThread.post(() -> {
            OnPoiSearchListener l = listener;
            if (l == null) {
                return;
            }
            if (q == null || q.getQueryString() == null || q.getQueryString().trim().isEmpty()) {
                l.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            l.onPoiSearched(search(q), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static PoiResult search(Query q) {
        List<PlaceTable.Place> found = PlaceTable.search(q.getQueryString(), q.getCity(), q.getCityLimit());
        int from = (q.getPageNum() - 1) * q.getPageSize();
        int to = Math.min(found.size(), from + q.getPageSize());
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < to; i++) {
            PlaceTable.Place place = found.get(i);
            PoiItem item = new PoiItem(place.id(), new LatLonPoint(place.lat, place.lng), place.name, place.address);
            item.setProvinceName(place.province);
            item.setCityName(place.city);
            item.setCityCode(place.cityCode);
            item.setAdName(place.district);
            item.setAdCode(place.adCode);
            page.add(item);
        }
        int pageCount = (found.size() + q.getPageSize() - 1) / q.getPageSize();
        return new PoiResult(q, page, pageCount);
    }
}
