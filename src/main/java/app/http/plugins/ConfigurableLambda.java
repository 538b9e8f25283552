/*
 * One Function1 whose behavior is picked by an integer kind; two captured values sit in first and
 * second, and the call argument supplies the third input. The branches chain plugin configuration
 * blocks, record a download outcome and post it to the main thread, react to a dialog action, post
 * an activity event, insert a message row, read one stats row, or remove a pending callback. Every
 * branch returns Unit except kind 5, which returns a StatsEntry or null.
 */
package app.http.plugins;

import android.os.Handler;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.download.ActivityEventTask;
import app.download.WebBridge;
import app.dispatch.TaskRunner;
import app.pokedex.MessageDao;
import app.pokedex.MessageInsertAdapter;
import app.pokedex.StoredMessage;

import app.script.tasks.ScriptTask;

import ha.DialogAction;

import kotlin.Unit;

import java.util.Date;

import net.brirenex.auto.MainActivity;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import stats.StatsDao;
import stats.StatsEntry;

import kotlin.jvm.internal.Intrinsics;

import converters.TypeConverters;

import kotlin.jdk7.AutoCloseableKt;

public final class ConfigurableLambda implements Function1 {
   /**
    * Selects the branch in invoke; 0 to 5 have their own cases and any other value takes the
    * default branch.
    */
   public final int kind;
   public final Object first;
   public final Object second;

   public ConfigurableLambda(Object obj, int i2, Object obj2) {
      this.kind = i2;
      this.first = obj;
      this.second = obj2;
   }

   /**
    * Sets up the stats lookup: first is the key and second the script type, both bound into the
    * kind 5 query.
    */
   public ConfigurableLambda(String str, String str2, StatsDao statsDao) {
      this.kind = 5;
      this.first = str;
      this.second = str2;
   }

   @Override
   public final Object invoke(Object obj) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      Object obj2 = this.second;
      Object obj3 = this.first;
      switch (kind) {
         // Runs the earlier configuration block first, when there is one, and then the new block,
         // so a later install acts on the receiver after earlier ones have.
         case 0:
            Function1 function1 = (Function1)obj3;
            Function1 function12 = (Function1)obj2;
            Intrinsics.checkNotNullParameter(obj, "<this>");
            if (function1 != null) {
               function1.invoke(obj);
            }

            function12.invoke(obj);
            return unit;
         case 1:
            WebBridge bridge = (WebBridge)obj3;
            String name = (String)obj2;
            String status;
            // True is recorded as "success" and false as "failed"; the status is stored in
            // downloadStatuses under name before a ScriptTask carrying the same pair is posted to
            // the main handler.
            if ((Boolean)obj) {
               status = "success";
            } else {
               status = "failed";
            }

            bridge.downloadStatuses.put(name, status);
            ((Handler)bridge.mainHandler.getValue()).post(new ScriptTask(bridge, name, status, 1));
            return unit;
         case 2:
            JSONObject jSONObject = (JSONObject) obj3;
            MainActivity main = (MainActivity) obj2;
            DialogAction it = (DialogAction) obj;
            Intrinsics.checkNotNullParameter(it, "it");
            // optBoolean yields false when "force" is absent, so only an explicit true, as in
            // {"force":true}, finishes the activity's task; otherwise the dialog is dismissed only
            // if it exists and is showing.
            if (jSONObject.optBoolean("force")) {
               main.finishAffinity();
               return unit;
            }

            h.e_2 dialog = main.dialog;
            if (dialog == null || !dialog.isShowing()) {
               return unit;
            }

            dialog.dismiss();
            return unit;
         case 3:
            MainActivity activity = (MainActivity) obj3;
            String scheme = (String)obj2;
            String state = (String)obj;
            Intrinsics.checkNotNullParameter(state, "status");
            // Passes the scheme and the reported status to an ActivityEventTask posted to the
            // activity's main handler, so the work runs on that handler's thread.
            activity.getMainHandler().post(new ActivityEventTask(activity, scheme, state, 1));
            return unit;
         case 4:
            MessageDao messageDao = (MessageDao) obj3;
            StoredMessage storedMessage = (StoredMessage) obj2;
            SQLiteConnection _connection = (SQLiteConnection) obj;
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            MessageInsertAdapter insertAdapter = messageDao.insertAdapter;
            // nullif turns a rowid of 0 into NULL so SQLite assigns a new rowid, while any other
            // value is inserted as given; OR ABORT makes a constraint clash throw instead of
            // replacing a row.
            SQLiteStatement stmt = _connection.prepare("INSERT OR ABORT INTO `messages` (`rowid`,`key`,`type`,`params`,`script_type`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)");

            try {
               insertAdapter.bind(stmt, storedMessage);
               stmt.step();
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                   AutoCloseableKt.closeFinally(stmt, error);
               }
            }
            AutoCloseableKt.closeFinally(stmt, null);
            return unit;
         case 5:
            String str = (String) obj3;
            String type = (String) obj2;
            SQLiteConnection connection = (SQLiteConnection) obj;
            Intrinsics.checkNotNullParameter(connection, "_connection");
            // LIMIT 1 keeps at most one matching row; column indexes are looked up by name, so the
            // mapping does not depend on column order.
            SQLiteStatement statement = connection.prepare("SELECT *, rowid FROM stats WHERE `key` = ? AND script_type = ? LIMIT 1");
            try {
               statement.bindText(1, str);
               statement.bindText(2, type);
               int colIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "script_type");
               int colIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "key");
               int colIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "message");
               int colIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
               int colIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created_at");
               int colIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
               int rowidColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rowid");
               // A false step means no row matched, and null is returned; in either case the
               // finally block closes the statement.
               if (statement.step()) {
                  String scriptType = statement.isNull(colIndex) ? null : statement.getText(colIndex);
                  String keyVal = statement.isNull(colIndex2) ? null : statement.getText(colIndex2);
                  String message = statement.isNull(colIndex3) ? null : statement.getText(colIndex3);
                  String data = statement.isNull(colIndex4) ? null : statement.getText(colIndex4);
                  // Timestamps are read as nullable longs and handed to TypeConverters.toDate; a
                  // NULL column passes null to it.
                  Long tempCreatedAt = statement.isNull(colIndex5) ? null : Long.valueOf(statement.getLong(colIndex5));
                  Date createdAt = TypeConverters.toDate(tempCreatedAt);
                  Long tempUpdatedAt = statement.isNull(colIndex6) ? null : Long.valueOf(statement.getLong(colIndex6));
                  Date updatedAt = TypeConverters.toDate(tempUpdatedAt);
                  int rowid = (int) statement.getLong(rowidColumnIndex);
                  obj = new StatsEntry(rowid, scriptType, keyVal, message, data, createdAt, updatedAt);
                  return obj;
               }

               return null;
            } finally {
               statement.close();
            }
         default:
            i9.d_2 socketClient = (i9.d_2) obj3;
            TaskRunner nextTask = (TaskRunner) obj2;
            Throwable th = (Throwable) obj;
            // Cancels any pending run of the TaskRunner on socketClient.s_3; the Throwable
            // argument is not consulted.
            socketClient.s_3.removeCallbacks(nextTask);
            return unit;
      }
   }
}
