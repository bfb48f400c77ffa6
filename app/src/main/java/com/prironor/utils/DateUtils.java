/*
 * Formats LocalDate values for display and measures day counts against the device's current date.
 */
package com.prironor.utils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
  /**
   * Zero-pads month and day to two digits, so the fifth day of the third month renders its last
   * two fields as "03-05".
   */
  public static String formatDate(final LocalDate date) {
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        .withZone(ZoneId.of("UTC"));
    return formatter.format(date);
  }

  /**
   * The end date is always printed in full. The start date drops its year when both dates share
   * one, and also drops its month when both share that, so the 3rd to the 10th of one month reads
   * "3 - 10 MAR" followed by the year.
   */
  public static String formatVisit(final LocalDate start, final LocalDate end) {
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault()).withZone(ZoneId.of("UTC"));

    final String suffix = formatter.format(end).toUpperCase(Locale.getDefault());

    if (start.getYear() == end.getYear()) {
      if (start.getMonth() == end.getMonth()) {
        formatter = DateTimeFormatter.ofPattern("d", Locale.getDefault()).withZone(ZoneId.of("UTC"));
      } else {
        formatter = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()).withZone(ZoneId.of("UTC"));
      }
    }

    final String prefix = formatter.format(start).toUpperCase(Locale.getDefault());

    return String.format("%s - %s", prefix, suffix);
  }

  /**
   * Whole days from today to date: 0 for today and negative for past dates.
   */
  public static int daysUntilDate(final LocalDate date) {
    return (int) ChronoUnit.DAYS.between(LocalDate.now(), date);
  }

  /**
   * True once the current instant is strictly later than start.
   */
  public static boolean isNowAfterDate(Calendar start) {
    return Calendar.getInstance().after(start);
  }
}
