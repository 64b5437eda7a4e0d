/*
 * Turns the run profiles' progress, workout and test history, and weekly reminder settings into
 * one Base64 text, and writes such a text back into local storage. encodeHistory emits one
 * <a>…</a> record per profile, with each field wrapped in a short tag pair. decodeHistory walks
 * the records in order, creates a profile when its id is new, and uses extractBetween to pull each
 * field out by the first match of its tags. On import, reminders for the existing profiles are
 * cancelled first, and reminders for every profile are scheduled again in a finally block, so the
 * two calls stay paired.
 */
package app.transfer;

import android.content.Context;
import android.util.Base64;

import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.model.ActivityType;
import app.model.Level;
import app.model.Profile;
import app.profiles.ProfileStore;
import app.reminders.ReminderScheduler;
import app.run.config.PrefsStore;

public final class HistoryCodec {

   /**
    * Overwrites local state with every record in sEncoded. A missing closing tag or a non-numeric
    * number throws partway through, so records read before it stay saved; the reminders are
    * scheduled again either way.
    */
   public static void decodeHistory(MainActivity act, String sEncoded) throws UnsupportedEncodingException {
      int appType = PowerApp.appType;
      String sProfileName, sSub;
      // Flag 0 is Base64.DEFAULT, the same flag encodeHistory uses, so line breaks inserted by the
      // encoder are accepted here.
      String sDecoded = new String(Base64.decode(sEncoded, 0), "UTF-8");

      Profile p;

      // Reminders are cancelled for the profiles present before the import; the finally block
      // schedules them again from the updated profile list.
      ArrayList<Profile> profiles = ProfileStore.loadProfiles(act, ActivityType.RUN);
      for (Profile profile : profiles) {
         ReminderScheduler.cancelReminders(act, ActivityType.RUN, profile);
      }

      try {
         // Each pass handles the first record in what is left of the text and cuts it off at the
         // end of the loop. An empty text, or one with no records, skips the loop and only clears
         // the leaderboard keys below.
         while(sDecoded.contains("<a>")) {
            sSub = extractBetween(sDecoded, "<a>", "</a>");

            // Tag <1> holds the profile id; a non-numeric value throws NumberFormatException and
            // stops the import at this record.
            int profileId = Integer.parseInt(extractBetween(sSub, "<1>", "</1>"));
            boolean bFound = false;
            p = null;
            ArrayList<Profile> runProfiles = ProfileStore.loadProfiles(act, ActivityType.RUN);
            for (Profile runProfile : runProfiles) {
               if (runProfile.id == profileId) {
                  bFound = true;
                  p = ProfileStore.loadProfile(act, ActivityType.RUN, profileId);
                  break;
               }
            }
            // A new id needs the name in <2> and the max value in <3>. encodeHistory writes these
            // only for non-default profiles, so a default profile whose id is missing locally
            // reaches extractBetween with no <2> tag, and that call throws.
            if (!bFound) {
               sProfileName = extractBetween(sSub, "<2>", "</2>");
               int nAge = Integer.parseInt(extractBetween(sSub, "<3>", "</3>"));

               Profile newProfile = new Profile(profileId, sProfileName, nAge, "", false);
               // The saved list is patched in place when it already holds this id and appended to
               // otherwise, so the id is never added twice.
               ArrayList<Profile> oList = ProfileStore.getSavedProfiles(act, ActivityType.RUN);
               boolean bFound2 = false;
               for (Profile profile2 : oList) {
                  if (profile2.id == profileId) {
                     profile2.name = sProfileName;
                     profile2.maxValue = nAge;
                     bFound2 = true;
                     break;
                  }
               }
               if (!bFound2) {
                  oList.add(newProfile);
               }
               ProfileStore.saveProfiles(act, ActivityType.RUN, oList);
               p = new Profile(profileId, sProfileName, nAge, "", false);
            }

            String sValue;

            int nLastTest, nLevelUsed, nGoalUsed;
            boolean f1, f2, f3, rem1, rem2, rem3, rem4, rem5, rem6, rem7;

            Level lvl;
            sValue = extractBetween(sSub, "<b>", "</b>");
            // Week, day and last test score are restored as numbers; if one fails to parse, the
            // record is left half written.
            PrefsStore.saveCurrentWeek(act, p, Integer.parseInt(sValue));

            sValue = extractBetween(sSub, "<c>", "</c>");
            PrefsStore.saveCurrentDay(act, p, Integer.parseInt(sValue));

            sValue = extractBetween(sSub, "<d>", "</d>");
            nLastTest = Integer.parseInt(sValue);
            PrefsStore.saveLastTest(act, p, nLastTest);

            String sChunkTest = extractBetween(sSub, "<k>", "</k>");
            // Both history blocks are copied as raw text under per-profile keys, without checking
            // their contents.
            PrefsStore.putString(act, "test_history" + PrefsStore.profileSuffix(p), sChunkTest);
            String sChunk = extractBetween(sSub, "<l>", "</l>");
            PrefsStore.putString(act, "workout_history" + PrefsStore.profileSuffix(p), sChunk);

            // The level comes from the imported last test score. The goal uses the next level, so
            // a score whose level has number 5 stores 5 and the goal from byNumber(6); LEVEL20 has
            // no next level and uses its own limit.
            Level lvl0 = Level.forScore(p, nLastTest);
            nLevelUsed = lvl0.number();
            PrefsStore.saveLevel(act, p, nLevelUsed);
            lvl = lvl0;
            if (lvl0 != Level.LEVEL20) {
               lvl = Level.byNumber(nLevelUsed + 1);
            }
            nGoalUsed = Level.limitFor(lvl, p);
            PrefsStore.saveCurrentGoal(act, p, nGoalUsed);
            // buildLevelPlans gets the profile and the raw score; it runs only after this
            // profile's level and goal are stored.
            act.buildLevelPlans(p, nLastTest);

            String sD1 = extractBetween(sSub, "<f>", "</f>");
            String sD2 = extractBetween(sSub, "<h>", "</h>");
            String sD3 = extractBetween(sSub, "<j>", "</j>");

            PrefsStore.saveWorkoutDayActual(act, p, 1, sD1);
            PrefsStore.saveWorkoutDayActual(act, p, 2, sD2);
            PrefsStore.saveWorkoutDayActual(act, p, 3, sD3);

            // Only the exact text 1 counts as true; 0, an empty value or anything else reads as
            // false.
            f1 = extractBetween(sSub, "<e>", "</e>").equals("1");
            f2 = extractBetween(sSub, "<g>", "</g>").equals("1");
            f3 = extractBetween(sSub, "<i>", "</i>").equals("1");

            PrefsStore.saveWorkoutDayDone(act, p, 1, f1);
            PrefsStore.saveWorkoutDayDone(act, p, 2, f2);
            PrefsStore.saveWorkoutDayDone(act, p, 3, f3);

            // Reminder flags and times pair up per weekday in alternating letters, from <m>/<n>
            // for Monday through <y>/<z> for Sunday.
            rem1 = extractBetween(sSub, "<m>", "</m>").equals("1");
            rem2 = extractBetween(sSub, "<o>", "</o>").equals("1");
            rem3 = extractBetween(sSub, "<q>", "</q>").equals("1");
            rem4 = extractBetween(sSub, "<s>", "</s>").equals("1");
            rem5 = extractBetween(sSub, "<u>", "</u>").equals("1");
            rem6 = extractBetween(sSub, "<w>", "</w>").equals("1");
            rem7 = extractBetween(sSub, "<y>", "</y>").equals("1");

            PrefsStore.saveReminderEnabled(act, ReminderScheduler.MONDAY, p, rem1);
            PrefsStore.saveReminderEnabled(act, ReminderScheduler.TUESDAY, p, rem2);
            PrefsStore.saveReminderEnabled(act, ReminderScheduler.WEDNESDAY, p, rem3);
            PrefsStore.saveReminderEnabled(act, ReminderScheduler.THURSDAY, p, rem4);
            PrefsStore.saveReminderEnabled(act, ReminderScheduler.FRIDAY, p, rem5);
            PrefsStore.saveReminderEnabled(act, ReminderScheduler.SATURDAY, p, rem6);
            PrefsStore.saveReminderEnabled(act, ReminderScheduler.SUNDAY, p, rem7);

            // Times are stored as the raw text found between the tags, with no parsing or range
            // check.
            String t1 = extractBetween(sSub, "<n>", "</n>");
            String t2 = extractBetween(sSub, "<p>", "</p>");
            String t3 = extractBetween(sSub, "<r>", "</r>");
            String t4 = extractBetween(sSub, "<t>", "</t>");
            String t5 = extractBetween(sSub, "<v>", "</v>");
            String t6 = extractBetween(sSub, "<x>", "</x>");
            String t7 = extractBetween(sSub, "<z>", "</z>");

            PrefsStore.saveReminderTime(act, ReminderScheduler.MONDAY, p, t1);
            PrefsStore.saveReminderTime(act, ReminderScheduler.TUESDAY, p, t2);
            PrefsStore.saveReminderTime(act, ReminderScheduler.WEDNESDAY, p, t3);
            PrefsStore.saveReminderTime(act, ReminderScheduler.THURSDAY, p, t4);
            PrefsStore.saveReminderTime(act, ReminderScheduler.FRIDAY, p, t5);
            PrefsStore.saveReminderTime(act, ReminderScheduler.SATURDAY, p, t6);
            PrefsStore.saveReminderTime(act, ReminderScheduler.SUNDAY, p, t7);

            // Adding 4, the length of </a>, drops the record just read, so the next pass finds the
            // following <a>.
            sDecoded = sDecoded.substring(sDecoded.indexOf("</a>") + 4);
         }

         // The two leaderboard keys are blanked only after every record was read; an exception
         // skips these lines.
         PrefsStore.putString(act, "lboard_login", "");
         PrefsStore.putString(act, "lboard_name", "");
      } finally {
         // The list is fetched again so that profiles added by this import also get their
         // reminders. A record that throws partway still leaves them scheduled again.
         ArrayList<Profile> resetProfiles = ProfileStore.loadProfiles(act, ActivityType.RUN);
         for (Profile resetProfile : resetProfiles) {
            ReminderScheduler.scheduleReminders(act, ActivityType.RUN, resetProfile);
         }
      }
   }

   /**
    * Both tags are searched from the start of the string, so the first match of each wins. For
    * <b>3</b>, the opening tag is at 0, the value starts at 3 and ends at 4, giving 3. A missing
    * closing tag makes the end -1 and substring throws; a missing opening tag makes the start
    * from.length() - 1.
    */
   public static String extractBetween(String haystack, String from, String to) {
      int startIndex = haystack.indexOf(from);
      return haystack.substring(startIndex + from.length(), haystack.indexOf(to));
   }

   /**
    * Builds the text that decodeHistory reads: one <a> record per run profile with progress,
    * fields in a fixed tag order, then Base64 over the UTF-8 bytes. If no profile is written, the
    * result is the encoding of an empty string.
    */
   public static String encodeHistory(MainActivity act) throws UnsupportedEncodingException {
      int appType = PowerApp.appType;
      StringBuilder sEncoded = new StringBuilder();

      ArrayList<Profile> profiles = ProfileStore.loadProfiles(act, ActivityType.RUN);
      for (Profile p : profiles) {
         // default profiles without any progress are skipped
         if (p.isDefault && PrefsStore.getCurrentWeek(act, p) == 1 && PrefsStore.getCurrentDay(act, p) == 1
                 && PrefsStore.getLastTest(act, p) == 0) {
            continue;
         }

         sEncoded.append("<a>");
         sEncoded.append("<1>").append(p.id).append("</1>");

         // Default profiles carry no name or max value; decodeHistory reads <2> and <3> only for
         // an id it cannot find locally.
         if (!p.isDefault) {
            sEncoded.append("<2>").append(p.name).append("</2>");
            sEncoded.append("<3>").append(p.maxValue).append("</3>");
         }

         sEncoded.append("<b>").append(PrefsStore.getCurrentWeek(act, p)).append("</b>");
         sEncoded.append("<c>").append(PrefsStore.getCurrentDay(act, p)).append("</c>");
         sEncoded.append("<d>").append(PrefsStore.getLastTest(act, p)).append("</d>");

         sEncoded.append("<e>").append(PrefsStore.isWorkoutDayDone(act, p, 1) ? "1" : "0").append("</e>");

         sEncoded.append("<f>").append(PrefsStore.getWorkoutDayActual(act, p, 1)).append("</f>");
         sEncoded.append("<g>").append(PrefsStore.isWorkoutDayDone(act, p, 2) ? "1" : "0").append("</g>");
         sEncoded.append("<h>").append(PrefsStore.getWorkoutDayActual(act, p, 2)).append("</h>");
         sEncoded.append("<i>").append(PrefsStore.isWorkoutDayDone(act, p, 3) ? "1" : "0").append("</i>");
         sEncoded.append("<j>").append(PrefsStore.getWorkoutDayActual(act, p, 3)).append("</j>");

         // Workout history <l> is written before test history <k>; decodeHistory looks tags up by
         // name, so this order does not matter there.
         sEncoded.append("<l>");
         // Both history strings are read straight from the powerups_run_prefs preferences, and an
         // empty string is used when the key is missing.
         String workHistory =
                 act.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).getString("workout_history" + PrefsStore.profileSuffix(p), "");
         sEncoded.append(workHistory).append("</l>");
         sEncoded.append("<k>");
         String testHistory =
                 act.getSharedPreferences("powerups_run_prefs", Context.MODE_PRIVATE).getString("test_history" + PrefsStore.profileSuffix(p), "");
         sEncoded.append(testHistory).append("</k>");

         // reminders
         sEncoded.append("<m>").append(PrefsStore.isReminderEnabled(act, ReminderScheduler.MONDAY, p) ? "1" : "0").append("</m>");
         sEncoded.append("<n>").append(PrefsStore.getReminderTime(act, ReminderScheduler.MONDAY, p)).append("</n>");

         sEncoded.append("<o>").append(PrefsStore.isReminderEnabled(act, ReminderScheduler.TUESDAY, p) ? "1" : "0").append("</o>");
         sEncoded.append("<p>").append(PrefsStore.getReminderTime(act, ReminderScheduler.TUESDAY, p)).append("</p>");

         sEncoded.append("<q>").append(PrefsStore.isReminderEnabled(act, ReminderScheduler.WEDNESDAY, p) ? "1" : "0").append("</q>");
         sEncoded.append("<r>").append(PrefsStore.getReminderTime(act, ReminderScheduler.WEDNESDAY, p)).append("</r>");

         sEncoded.append("<s>").append(PrefsStore.isReminderEnabled(act, ReminderScheduler.THURSDAY, p) ? "1" : "0").append("</s>");
         sEncoded.append("<t>").append(PrefsStore.getReminderTime(act, ReminderScheduler.THURSDAY, p)).append("</t>");

         sEncoded.append("<u>").append(PrefsStore.isReminderEnabled(act, ReminderScheduler.FRIDAY, p) ? "1" : "0").append("</u>");
         sEncoded.append("<v>").append(PrefsStore.getReminderTime(act, ReminderScheduler.FRIDAY, p)).append("</v>");

         sEncoded.append("<w>").append(PrefsStore.isReminderEnabled(act, ReminderScheduler.SATURDAY, p) ? "1" : "0").append("</w>");
         sEncoded.append("<x>").append(PrefsStore.getReminderTime(act, ReminderScheduler.SATURDAY, p)).append("</x>");

         sEncoded.append("<y>").append(PrefsStore.isReminderEnabled(act, ReminderScheduler.SUNDAY, p) ? "1" : "0").append("</y>");
         sEncoded.append("<z>").append(PrefsStore.getReminderTime(act, ReminderScheduler.SUNDAY, p)).append("</z>");

         sEncoded.append("</a>");
      }

      // Flag 0 is Base64.DEFAULT, which wraps output lines; decodeHistory decodes with the same
      // flag.
      return Base64.encodeToString(sEncoded.toString().getBytes("UTF-8"), 0);
   }

}
