/*
 * Translates OpenWeatherMap condition codes into another numeric scheme using a fixed table,
 * returning -1 for any code it does not list.
 */
package weather;

public class WeatherCodeMapper {

    public static int convertCode(int owmCode) {
        return switch (owmCode) {
            // No single offset applies within a group: 200 goes to 510 but 210 goes to 500, so
            // each entry has to be read on its own.
            case 200 -> 510;
            case 201 -> 511;
            case 202 -> 512;
            case 210 -> 500;
            case 211 -> 501;
            case 212 -> 502;
            case 221 -> 505;
            case 230 -> 520;
            case 231 -> 521;
            case 232 -> 522;
            // Codes 300 to 321 map into the 200s, for example 313 to 221 and 321 to 231.
            case 300 -> 200;
            case 301 -> 201;
            case 302 -> 202;
            case 310 -> 210;
            case 311 -> 211;
            case 312 -> 212;
            case 313 -> 221;
            case 314 -> 222;
            case 321 -> 231;
            // Codes 500 to 531 map into the 300s, and 531 lands on 325.
            case 500 -> 300;
            case 501 -> 301;
            case 502 -> 302;
            case 503 -> 303;
            case 504 -> 304;
            case 511 -> 311;
            case 520 -> 320;
            case 521 -> 321;
            case 522 -> 322;
            case 531 -> 325;
            // Codes 600 to 622 map into the 400s, and 612 goes to 420.
            case 600 -> 400;
            case 601 -> 401;
            case 602 -> 402;
            case 611 -> 411;
            case 612 -> 420;
            case 613 -> 421;
            case 615 -> 430;
            case 616 -> 431;
            case 620 -> 440;
            case 621 -> 441;
            case 622 -> 442;
            // Codes in the 700s map into the 600s without keeping their order, for example 701 to
            // 620 and 731 to 610.
            case 701 -> 620;
            case 711 -> 630;
            case 721 -> 631;
            case 731 -> 610;
            case 741 -> 621;
            case 751 -> 632;
            case 761 -> 633;
            case 762 -> 634;
            case 771 -> 600;
            case 781 -> 611;
            // Codes 800 to 804 map in order onto 100 to 104.
            case 800 -> 100;
            case 801 -> 101;
            case 802 -> 102;
            case 803 -> 103;
            case 804 -> 104;
            // Any unlisted code, negatives included, yields -1, so callers have to check for that
            // sentinel.
            default -> -1;
        };
    }
}
