// Stand-in for the AMap search SDK (not served): only the members this app calls.
// No search service here: the places are a small list shipped in stubs/amap-pois.json (the path
// can be changed with the system property "amap.pois"; relative paths are taken from the working
// directory). searchPOIAsyn filters it and answers on the main looper with result code
// AMapException.CODE_AMAP_SUCCESS (1000), or a null result and CODE_AMAP_CLIENT_UNKNOWN_ERROR
// when the list can't be read:
// - keyword: contained in the name or the address (any case); an empty keyword takes every place;
// - with a bound: places within its radius of its centre, nearest first (the city is not used);
// - without one: places of the query's city (city name with or without "市", city code or
//   district code); a city the list does not know limits nothing;
// - then the page (page size, page number; 0 and 1 are both the first page).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }
    }

    /** One place of the list. */
    private static class Place {
        String title;
        String address;
        double lat;
        double lng;
        String province;
        String city;
        String cityCode;
        String adName;
        String adCode;
    }

    private static List<Place> places;

    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result;
                int code;
                try {
                    result = new PoiResult(search());
                    code = AMapException.CODE_AMAP_SUCCESS;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                    code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
                }
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() throws Exception {
        List<Place> all = places();
        String keyword = query.queryString == null ? "" : query.queryString.trim().toLowerCase();
        String city = query.city == null ? "" : query.city.trim();
        boolean cityKnown = false;
        for (Place place : all) {
            cityKnown |= bound == null && !city.isEmpty() && inCity(place, city);
        }
        List<PoiItem> found = new ArrayList<>();
        for (Place place : all) {
            if (!keyword.isEmpty() && !place.title.toLowerCase().contains(keyword)
                    && !place.address.toLowerCase().contains(keyword)) {
                continue;
            }
            int distance = -1;
            if (bound != null) {
                distance = (int) Math.round(distance(bound.center, place));
                if (distance > bound.range) {
                    continue;
                }
            } else if (cityKnown && !inCity(place, city)) {
                continue;
            }
            PoiItem item = new PoiItem(new LatLonPoint(place.lat, place.lng), place.title, place.address);
            item.setProvinceName(place.province);
            item.setCityName(place.city);
            item.setAdName(place.adName);
            item.setDistance(distance);
            found.add(item);
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int size = Math.max(query.pageSize, 1);
        int from = Math.min((Math.max(query.pageNum, 1) - 1) * size, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + size, found.size())));
    }

    private static boolean inCity(Place place, String city) {
        return city.equals(place.city) || stripShi(city).equals(stripShi(place.city))
                || city.equals(place.cityCode) || city.equals(place.adCode);
    }

    private static String stripShi(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** Metres between the two points (haversine). */
    private static double distance(LatLonPoint from, Place to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.lng - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static synchronized List<Place> places() throws Exception {
        if (places == null) {
            File file = new File(System.getProperty("amap.pois", "stubs/amap-pois.json"));
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Place place = new Place();
                place.title = o.getString("title");
                place.address = o.optString("address");
                place.lat = o.getDouble("lat");
                place.lng = o.getDouble("lng");
                place.province = o.optString("province");
                place.city = o.optString("city");
                place.cityCode = o.optString("cityCode");
                place.adName = o.optString("adName");
                place.adCode = o.optString("adCode");
                list.add(place);
            }
            places = list;
        }
        return places;
    }
}
