/*
 * Serves many interfaces from one class, and the kind field set by the constructors changes
 * behaviour only in getStatusValue; every other method ignores it. It reads measurement flag
 * values, creates view models by class through CodecUtil, reports local and remote versions and
 * combines them in resolveAvailability, binds StatsEntry rows to a SQL statement, builds and
 * caches the app database, and looks up ScriptType by name. The four static instances fix the
 * kinds 15, 27, 28 and 29.
 */
package app.heartbeat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;

import download.ScriptType;

import app.util.CodecUtil;
import modules.VersionChecker;
import modules.VersionPolicy;
import modules.VersionSource;

import measurement.ManagedHook;
import app.measurement.internal.MeasurementFlags;

import supply.ValueSupplier;

import androidx.sqlite.SQLiteStatement;

import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.o3;
import com.google.android.gms.internal.measurement.v3;
import com.google.android.gms.internal.measurement.vg;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3;

import text.StringChecks;

import stats.StatsDao;
import stats.StatsEntry;

import core.FilteringIterator;

import viewmodel.CreationExtras;

import compat.ViewHostLegacy;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import kdfparams.DefaultParamsBuilder;

import crash.EventLogger;

import net.brirenex.auto.BrireNexApplication;
import net.brirenex.auto.database.BrireNexDatabase;

import viewcompat.ViewHostApi30;

import kotlin.enums.EnumEntries;

import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import components.ComponentSource;

import persistence.DatabaseBuilder;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public class ComponentFactory implements t0_2, ValueSupplier, EventLogger, VersionSource, VersionPolicy, ComponentSource, ManagedHook {

	/**
	 * In getStatusValue, 27 and 28 return booleans and any other value returns a string flag.
	 * Besides any value passed in, the constructors set 13, 17 or 26.
	 */
	public final int kind;
	public static ComponentFactory instance;
	public static ComponentFactory secondaryInstance;

	public static final ComponentFactory measurementGate = new ComponentFactory(15);
	public static final ComponentFactory campaignGate = new ComponentFactory(27);
	public static final ComponentFactory triggerGate = new ComponentFactory(28);
	public static final ComponentFactory updateGate = new ComponentFactory(29);

	/**
	 * The parameter is stored as the kind whatever its name, so any int is accepted.
	 */
	public ComponentFactory(final int updateGate) {
		this.kind = updateGate;
	}

	/**
	 * The DAO argument only selects this constructor; kind 13 is all that is recorded.
	 */
	public ComponentFactory(final StatsDao statsDao) {
		this.kind = 13;
	}

	/**
	 * The view host type is chosen by SDK level: API 30 and later use ViewHostApi30, earlier
	 * levels use ViewHostLegacy.
	 */
	public ComponentFactory(final View view) {
		this.kind = 17;
		if (Build.VERSION.SDK_INT >= 30) {
			new ViewHostApi30(view);
		} else {
			new ViewHostLegacy(view);
		}
	}

	/**
	 * toCharArray builds a new array on each call, so a caller may wipe the result without
	 * changing what later calls return.
	 */
	public static final char[] getPackageKey() {
		final char[] charArray = "brirenex".toCharArray();
		Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
		return charArray;
	}

	/**
	 * Wraps the given OID with NULL parameters, nests that under MGF1, and hands both identifiers
	 * and the default iterations to a DefaultParamsBuilder. Only then does it map the OID to a new
	 * kind 26 factory. Any exception is rethrown unchecked, in which case nothing is put.
	 */
	public static void registerDatabase(final HashMap hashMap, final ASN1ObjectIdentifier oid) {
		try {
			final ASN1Null algorithmId = DERNull.INSTANCE;
			final AlgorithmIdentifier paramEntry = new AlgorithmIdentifier(oid, algorithmId);
			final ASN1ObjectIdentifier oid2 = PKCSObjectIdentifiers.id_mgf1;
			final AlgorithmIdentifier kdfEntry = new AlgorithmIdentifier(oid2, paramEntry);
			Object defaults = DefaultParamsBuilder.defaultAlgorithm;
			final AlgorithmIdentifier iterations = DefaultParamsBuilder.defaultIterations;
			final DefaultParamsBuilder builder = new DefaultParamsBuilder();
			builder.algorithm = paramEntry;
			builder.salt = kdfEntry;
			builder.iterations = iterations;
			builder.toPrimitive();
			hashMap.put(oid, new ComponentFactory(26));
		}
		catch (final Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public Object getStatusValue() {
		switch (this.kind) {
			case 27: {
				m3_2 campaignFlags = (m3_2) l3_2.r.q.q;
				boolean enabled = (Boolean) o3.a.get();
				return new Boolean(enabled);
			}
			case 28: {
				w3_2 triggerFlags = (w3_2) v3.r.q.q;
				boolean enabled = (Boolean) x3.a.get();
				return new Boolean(enabled);
			}
			default: {
				final List flags = MeasurementFlags.FLAGS;
				f3_2.r.get();
				// The default branch reads the campaign triggering-info flag by name, passing a
				// comma-separated list of parameter names as the fallback value.
				return (String) h3_2.a.i(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
			}
		}
	}

	@Override
	public r0_2 b(Class clazz) {
		// Both CreationExtras overloads end here, so every creation path goes through
		// CodecUtil.createInstance and the extras are never consulted.
		return CodecUtil.createInstance(clazz);
	}

	@Override
	public int getRemoteVersion(Context context, String str, boolean bl) {
		return VersionChecker.fetchRemote(context, str, bl);
	}

	@Override
	public r0_2 d(KClass identity, CreationExtras creationExtras) {
		// Converts the Kotlin class to its Java class, then goes through f to b.
		return this.f(JvmClassMappingKt.getJavaClass(identity), creationExtras);
	}

	@Override
	public int getLocalVersion(Context context, String str) {
		return VersionChecker.fetchLocal(context, str);
	}

	@Override
	public r0_2 f(Class clazz, CreationExtras creationExtras) {
		return this.b(clazz);
	}

	@Override
	public long now() {
		return System.currentTimeMillis();
	}

	/**
	 * The local version is read first, and the remote lookup gets true only when it is 0. Field c
	 * becomes 0 when both versions are 0, -1 when the local version is at least the remote one,
	 * and 1 otherwise. For example, local 3 and remote 5 gives 1, local 5 and remote 5 gives -1,
	 * and local 0 and remote 4 gives 1 because the baseline stays 0.
	 */
	@Override
	public vg resolveAvailability(Context context, String packageName, VersionSource versions) {
		vg result = new vg();
		int localVersion = result.a = versions.getLocalVersion(context, packageName);
		int selection = 1;
		int baseline = 0;
		int remoteVersion;
		if (localVersion != 0) {
			remoteVersion = versions.getRemoteVersion(context, packageName, false);
			result.b = remoteVersion;
		} else {
			remoteVersion = versions.getRemoteVersion(context, packageName, true);
			result.b = remoteVersion;
		}
		int storedLocal = result.a;
		if (storedLocal == 0) {
			if (remoteVersion == 0) {
				selection = 0;
				result.c = selection;
				return result;
			}
		} else {
			baseline = storedLocal;
		}
		if (baseline >= remoteVersion) {
			selection = -1;
		}
		result.c = selection;
		return result;
	}

	/**
	 * The object must be a StatsEntry or the cast throws. Its fields are bound in the order id,
	 * scriptType, key, message, data, createdAt, updatedAt, with null fields bound as SQL NULL and
	 * dates as epoch milliseconds. The id is bound again at index 8, so the statement needs eight
	 * placeholders.
	 */
	public void bindEntity(final SQLiteStatement sqlStatement, final Object o) {
		final StatsEntry statsEntry = (StatsEntry)o;
		Intrinsics.checkNotNullParameter(sqlStatement, "statement");
		sqlStatement.bindLong(1, statsEntry.id);
		final String name;
		if ((name = statsEntry.scriptType) == null) {
			sqlStatement.bindNull(2);
		}
		else {
			sqlStatement.bindText(2, name);
		}
		final String value;
		if ((value = statsEntry.key) == null) {
			sqlStatement.bindNull(3);
		}
		else {
			sqlStatement.bindText(3, value);
		}
		final String type;
		if ((type = statsEntry.message) == null) {
			sqlStatement.bindNull(4);
		}
		else {
			sqlStatement.bindText(4, type);
		}
		final String extra;
		if ((extra = statsEntry.data) == null) {
			sqlStatement.bindNull(5);
		}
		else {
			sqlStatement.bindText(5, extra);
		}
		final Date createdAt = statsEntry.createdAt;
		Long createdMillis;
		if (createdAt != null) {
			createdMillis = (long)createdAt.getTime();
		}
		else {
			createdMillis = null;
		}
		if (createdMillis == null) {
			sqlStatement.bindNull(6);
		}
		else {
			sqlStatement.bindLong(6, createdMillis);
		}
		final Date updatedAt = statsEntry.updatedAt;
		Long updatedMillis;
		if (updatedAt != null) {
			updatedMillis = (long)updatedAt.getTime();
		}
		else {
			updatedMillis = null;
		}
		if (updatedMillis == null) {
			sqlStatement.bindNull(7);
		}
		else {
			sqlStatement.bindLong(7, updatedMillis);
		}
		sqlStatement.bindLong(8, statsEntry.id);
	}

	public BrireNexDatabase getDatabase(BrireNexApplication brireNexApplication) {
		BrireNexDatabase brireNexDatabase = BrireNexDatabase.instance;
		// The built database is cached in BrireNexDatabase.instance and returned on later calls.
		// The build runs while holding this object's lock.
		if (brireNexDatabase == null) {
			// The second read inside the lock means two threads that both saw null still build
			// only one database; the second thread returns the first one's instance.
			synchronized (this) {
				brireNexDatabase = BrireNexDatabase.instance;
				if (brireNexDatabase != null) {
					return brireNexDatabase;
				}
				Context applicationContext = brireNexApplication.getApplicationContext();
				Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
				if (StringChecks.isNullOrEmpty("brirenex.db")) {
					throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
				}
				DatabaseBuilder databaseBuilder = new DatabaseBuilder(applicationContext);
				databaseBuilder.allowMainThread = false;
				databaseBuilder.flagO = true;
				databaseBuilder.flagP = true;
				brireNexDatabase = (BrireNexDatabase) databaseBuilder.build();
				BrireNexDatabase.instance = brireNexDatabase;
			}
		}
		return brireNexDatabase;
	}

	@Override
	public void logEvent(Bundle bundle) {
		// The bundle is never used; at most a debug line is logged, and only when that tag is
		// loggable, so every event passed here is discarded.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable)null);
		}
	}

	/**
	 * Returns the first entry yielded by the iterator whose name equals str exactly. When nothing
	 * matches, including a null str, it throws NoSuchElementException instead of returning null.
	 */
	public static ScriptType findByName(String str) {
		final EnumEntries items = ScriptType.items;
		final FilteringIterator filteringIterator = new FilteringIterator(4, items);
		while (filteringIterator.hasNext()) {
			final ScriptType next = (ScriptType) filteringIterator.next();
			if (next.name.equals(str)) {
				return next;
			}
		}
		throw new NoSuchElementException("Collection contains no element matching the predicate.");
	}

}
