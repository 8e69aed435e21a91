package app.weather;

import android.icu.text.RelativeDateTimeFormatter;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.chrono.IsoChronology;

public class DateTimeUtils {

    /**
     * Преобразует время в секундах на время с учетом часового пояса
     *
     * @param epochSeconds время в секундах
     * @param offsetSeconds часвой пояс в секундах
     * @return время с час. поясом
     */
    public static ZonedDateTime toZonedDateTime(long epochSeconds, int offsetSeconds) {
        // The fixed offset is wrapped in a zone with a "UTC" prefix, so the result has no
        // daylight-saving rules.
        return ZonedDateTime.from(
                IsoChronology.INSTANCE.zonedDateTime(
                        Instant.ofEpochSecond(epochSeconds),
                        ZoneId.ofOffset(
                                "UTC",
                                ZoneOffset.ofTotalSeconds(offsetSeconds)
                        )
                )
        );
    }

    /**
     * Возвращает относительное напрвление даты. Определяет,
     * находится ли ">>> указанная дата" среди:
     * - в прошлом
     * - настоящем времени
     * - будущем
     *
     * @param zonedDateTime указанная дата
     * @return направление времени
     */
    public static RelativeDateTimeFormatter.Direction getRelativeDirection(ZonedDateTime zonedDateTime) {
        // Both sides are truncated to midnight, so only calendar days are compared; "now" uses the
        // device zone while the argument keeps its own zone.
        LocalDateTime now = ZonedDateTime.now().toLocalDate().atStartOfDay();
        LocalDateTime otherDateTime = zonedDateTime.toLocalDate().atStartOfDay();

        // The day after tomorrow is checked before the general future case, because NEXT would
        // otherwise also match it.
        if (now.plusDays(2).equals(otherDateTime)) {
            return RelativeDateTimeFormatter.Direction.NEXT_2;
        } else if (now.isBefore(otherDateTime)) {
            return RelativeDateTimeFormatter.Direction.NEXT;
        } else if (now.isAfter(otherDateTime)) {
            return RelativeDateTimeFormatter.Direction.LAST;
        } else {
            return RelativeDateTimeFormatter.Direction.THIS;
        }
    }

    /**
     * возвращиет текущее время в секундах
     * @return время в секундах
     */
    public static long currentEpochSeconds() {
        return Instant.now().getEpochSecond();
    }

    /**
     * Определяет, попадает ли <code>date</code> в интервал
     * <code>from</code> и <code>to</code>
     *
     * @param date время, для чего надо проверить
     * @param from левая граница
     * @param to правая граница
     * @param isEdge включить ли краевые точки
     * @return попадает ли <code>date</code> в интервал
     */
    public static boolean isWithinRange(
            ZonedDateTime date, ZonedDateTime from, ZonedDateTime to, boolean isEdge
            ) {
        // A missing bound always means "not in range"; date itself must not be null.
        if (from == null || to == null) {
            return false;
        }

        // Endpoints count only when isEdge is true; isEqual compares instants, so the zones may
        // differ.
        if (isEdge && (date.isEqual(from) || date.isEqual(to))) {
            return true;
        }

        // Note that from after to always gives false here.
        return date.isAfter(from) && date.isBefore(to);
    }

}
