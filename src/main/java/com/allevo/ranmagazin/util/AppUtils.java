/*
 * Static helpers for three jobs: starting screens, turning the content server's and schedule's
 * date texts into display strings, and sorting feed items by date. Navigation builds an Intent or
 * a widget URI and hands it to start or to the DrawerBaseActivity passed as context, so the player
 * methods need that activity as context. Every date method goes through the private parse, which
 * returns null instead of throwing, so callers turn a missing or malformed date into an empty
 * string, false, or a first place in sorting.
 */
package com.allevo.ranmagazin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.PageActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.deeplink.PlayerProfilePhoneFragment;
import com.allevo.ranmagazin.playercompare.PlayerProfileFragment;
import com.google.gson.Gson;

import de.ran.ranmagazin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Navigation and formatting helpers. "Iso" dates are the content server's release dates
 * ("2016-03-14T18:30:00"), "space" dates the match dates of the schedule ("2016-03-14 18:30:00").
 */
public final class AppUtils {

    /**
     * The literal 'T' makes a space-separated schedule date fail this format and parse to null,
     * and the other way round.
     */
    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SPACE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String WEEKDAY_FORMAT = "EEEE, dd.MM.yyyy";

    private AppUtils() {
    }

    /* ------------------------------------------------------------
     * Navigation
     * ------------------------------------------------------------
     */

    public static void openTeam(Context context, String teamId) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra("team_id", teamId);
        start(context, intent);
    }

    public static void openTeamWithTournament(Context context, String teamId, String tournamentId) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra("team_id", teamId);
        intent.putExtra("tournamend_id", tournamentId);
        start(context, intent);
    }

    public static void openPageScreen(Context context, Page page) {
        Intent intent = new Intent(context, PageActivity.class);
        // The whole Page travels as a Gson JSON string under Page.CURRENT_PAGE_ID, so the
        // receiving screen has to turn it back into a Page with Gson.
        intent.putExtra(Page.CURRENT_PAGE_ID, new Gson().toJson(page));
        start(context, intent);
    }

    /**
     * Shows the player's profile in the widget panel of the screen that context is.
     */
    public static void openPlayerDetail(Context context, String playerId) {
        // Any context that is not a DrawerBaseActivity, such as the application context, makes
        // this cast throw ClassCastException.
        DrawerBaseActivity activity = (DrawerBaseActivity) context;
        // No right player is passed, so the URI carries only playerLeft.
        Class fragment = activity.isTablet() ? PlayerProfileFragment.class : PlayerProfilePhoneFragment.class;
        activity.openUri(buildWidgetUri(playerId, null, fragment));
    }

    /**
     * Goes through the player deep link, which picks the comparison for field players or
     * goalkeepers and keeps players of locked clubs behind the purchase screen.
     */
    public static void openPlayerComparison(Context context, String leftPlayerId, String rightPlayerId) {
        DrawerBaseActivity activity = (DrawerBaseActivity) context;
        Uri link = Uri.parse("ran-stories://open-widget?type=player&player1-id=" + leftPlayerId + "&player2-id=" + rightPlayerId);
        // The premium state comes from the RANApplication and the layout from isTablet, and the
        // PurchaseNavigationListener opens the resulting widget on this activity or the purchase
        // screen.
        DeepLinkHandler.handleUri(link, activity, ((RANApplication) activity.getApplicationContext()).isPremium(),
                activity.isTablet(), new PurchaseNavigationListener(activity));
    }

    /**
     * "widget://<fragment class>?playerLeft=..&playerRight=..", without playerRight when it is null.
     */
    public static Uri buildWidgetUri(String playerLeftId, String playerRightId, Class fragment) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        builder.authority(fragment.getCanonicalName());
        builder.appendQueryParameter("playerLeft", playerLeftId);
        if (playerRightId != null) {
            builder.appendQueryParameter("playerRight", playerRightId);
        }
        return builder.build();
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, while an activity context keeps the new screen in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /* ------------------------------------------------------------
     * Formatting
     * ------------------------------------------------------------
     */

    /**
     * One decimal with a German comma: 87.53 gives "87,5".
     */
    public static String formatScore(float score) {
        return String.format(Locale.GERMAN, "%.1f", score);
    }

    public static String formatIsoDate(Date date) {
        return new SimpleDateFormat(ISO_FORMAT, Locale.GERMAN).format(date);
    }

    /**
     * Null for null or text that is no release date.
     */
    public static Date parseIsoDate(String iso) {
        return parse(iso, ISO_FORMAT);
    }

    /**
     * The title of a day in the feed, e.g. "Montag, 14.03.2016".
     */
    public static String formatWeekdayDate(String iso) {
        return new SimpleDateFormat(WEEKDAY_FORMAT, Locale.GERMAN).format(parseIsoDate(iso));
    }

    /**
     * Midnight at the start of the day that formatWeekdayDate names.
     */
    public static Date parseWeekdayDate(String weekdayDate) {
        // The format has no time fields, so a title such as "Montag, 14.03.2016" is read back as
        // 00:00 of that day, and a null title gives null.
        return parse(weekdayDate, WEEKDAY_FORMAT);
    }

    /**
     * "14.03.2016"
     */
    public static String formatShortDateFromIso(String iso) {
        Date date = parseIsoDate(iso);
        // A missing or unparseable date gives an empty string rather than null.
        return date == null ? "" : new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN).format(date);
    }

    /**
     * "18:30"
     */
    public static String formatTime(String iso) {
        Date date = parseIsoDate(iso);
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.GERMAN).format(date);
    }

    /**
     * "Heute, 18:30", "Gestern, 18:30", or "12.03.2016, 18:30" for older days.
     */
    public static String formatRelativeTime(String iso) {
        Date date = parseIsoDate(iso);
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Days are compared by calendar date, not by a 24-hour distance: a release at 23:50
        // yesterday, seen at 00:10 today, is "Gestern", not "Heute".
        Calendar today = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.GERMAN).format(date);
        if (sameDay(day, today)) {
            return "Heute, " + time;
        }
        // Calendar.add crosses month and year ends, so on 1 January the previous day is 31
        // December of the year before, which still gives "Gestern".
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, today)) {
            return "Gestern, " + time;
        }
        // Any day that is neither today nor yesterday gets the full date, and so does a future
        // day.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN).format(date) + ", " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year and day of year must both match, since a day of year such as 74 occurs in every
        // year.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * False for null or text that is no release date.
     */
    public static boolean isFutureIsoDate(String iso) {
        Date date = parseIsoDate(iso);
        // before is strict, so a date equal to now is not in the future.
        return date != null && new Date().before(date);
    }

    public static boolean isFutureSpaceDate(String spaceDate) {
        // Schedule dates put a space between date and time, so an ISO text here parses to null and
        // gives false.
        Date date = parse(spaceDate, SPACE_FORMAT);
        return date != null && new Date().before(date);
    }

    /**
     * The day of a match, "14.03."
     */
    public static String toShortDate(String spaceDate) {
        Date date = parse(spaceDate, SPACE_FORMAT);
        return date == null ? "" : new SimpleDateFormat("dd.MM.", Locale.GERMAN).format(date);
    }

    /**
     * The weekday of a match, "Mo."
     */
    public static String toWeekdayName(String spaceDate) {
        Date date = parse(spaceDate, SPACE_FORMAT);
        return date == null ? "" : new SimpleDateFormat("EE", Locale.GERMAN).format(date);
    }

    /**
     * "Thomas Müller" gives "T. Müller"; a single name stays as it is.
     */
    public static String abbreviateName(String name) {
        if (name == null) {
            return null;
        }
        // Trimming first keeps outer blanks from being taken as the last space: " Thomas Müller "
        // gives "T. Müller".
        String trimmed = name.trim();
        // The last space picks the surname, so "Anna Maria Schmidt" gives "A. Schmidt" and the
        // middle name is dropped.
        int space = trimmed.lastIndexOf(' ');
        // After trimming, no space can stand at index 0, so this branch is the name without any
        // space, where the index is -1.
        if (space <= 0) {
            return trimmed;
        }
        return trimmed.charAt(0) + ". " + trimmed.substring(space + 1);
    }

    public static String getPlayerPositionName(String positionCode, Context context) {
        // A switch on a null String throws, so null is caught here and becomes an empty text.
        if (positionCode == null) {
            return "";
        }
        switch (positionCode) {
            case "goalie":
                return context.getString(R.string.position_goalie);
            case "defenseman":
                return context.getString(R.string.position_defenseman);
            case "mid-fielder":
                return context.getString(R.string.position_midfielder);
            case "forward":
                return context.getString(R.string.position_forward);
            case "coach":
                return context.getString(R.string.position_coach);
            case "assistant-coach":
                return context.getString(R.string.position_assistant_coach);
            default:
                // An unknown code is shown as it comes, e.g. "striker" stays "striker".
                return positionCode;
        }
    }

    /* ------------------------------------------------------------
     * Sorting
     * ------------------------------------------------------------
     */

    /**
     * Oldest first. Pages and news sort by their release date, transfers by their import time;
     * objects without a date go first.
     */
    public static void sortByReleaseDate(List<Object> objects) {
        // Collections.sort is stable, so items with equal or missing dates keep their order from
        // the list.
        Collections.sort(objects, new Comparator<Object>() {
            @Override
            public int compare(Object first, Object second) {
                return compareDates(releaseDateOf(first), releaseDateOf(second));
            }
        });
    }

    /**
     * Oldest first, by the de_DE release date.
     */
    public static void sortPagesByReleaseDate(List<Page> pages) {
        Collections.sort(pages, new Comparator<Page>() {
            @Override
            public int compare(Page first, Page second) {
                // A page whose de_DE release date is null or does not parse sorts first.
                return compareDates(parseIsoDate(first.getReleaseDate("de_DE")), parseIsoDate(second.getReleaseDate("de_DE")));
            }
        });
    }

    private static Date releaseDateOf(Object object) {
        if (object instanceof Page) {
            return parseIsoDate(((Page) object).getReleaseDate("de_DE"));
        } else if (object instanceof TransferNews) {
            return parseIsoDate(((TransferNews) object).getReleaseDate());
        } else if (object instanceof Transfer) {
            return ((Transfer) object).getImportedAt();
        }
        // Any other object type counts as dateless and goes to the front.
        return null;
    }

    /**
     * Null is smaller than any date: (null, d) gives -1, (d, null) gives 1 and (null, null) gives
     * 0, so the ordering stays consistent for the sort.
     */
    private static int compareDates(Date first, Date second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        return second == null ? 1 : first.compareTo(second);
    }

    private static Date parse(String text, String format) {
        if (text == null) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, and parse(String) stops where the pattern
            // ends, so trailing text is ignored and out-of-range fields roll over: month 13
            // becomes January of the next year.
            return new SimpleDateFormat(format, Locale.GERMAN).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
