package weather;

import A7.f_2;
import A7.u_2;

import java.util.Map;

import response.OneCallResponse;

import x7.b_2;

public interface WeatherApi {
    /**
     * The query map is TileUrlBuilder's params: appId, lat, lon and optionally lang.
     */
    @f_2("/data/3.0/onecall")
    b_2<OneCallResponse> fetchOneCall(
            @u_2 Map<String, String> query
    );
}
