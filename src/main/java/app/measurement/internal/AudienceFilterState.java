/*
 * Collects per-filter results for one app and turns them into a k9_2 message. Each FilterResult
 * given to applyResult is keyed by an id read from its payload and updates up to four stores: two
 * BitSets indexed by that id, one latest-seconds value per id and one list of seconds per id.
 * toProto reads all four back, along with newFilter and any filterProto passed in, and nests them
 * as a da_2 inside the k9_2. Settings flags read through owner decide whether list values are
 * cleared and deduplicated.
 */
package app.measurement.internal;

import com.google.android.gms.internal.measurement.da_2;
import com.google.android.gms.internal.measurement.fa_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.k9_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.q9_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AudienceFilterState {
    /**
     * App id passed to the settings flag checks in applyResult.
     */
    public final String appId;
    /**
     * One bit per id holding the last boolean applied for that id; an id never applied reads as
     * false.
     */
    public final BitSet booleanFlags;
    /**
     * Prior filter message, added to the toProto output only when non-null; the two-argument
     * constructor leaves it null.
     */
    public da_2 filterProto;
    /**
     * Latest value in seconds per id; applyResult replaces an entry only with a strictly larger
     * one.
     */
    public final q.e_2 lastTimestamps;
    /**
     * True only for state built by the two-argument constructor; toProto writes it out unchanged.
     */
    public final boolean newFilter;
    public final FilterManager owner;
    /**
     * Lists of second values per id, filled by applyResult and sorted in place by toProto.
     */
    public final q.e_2 timestampLists;
    /**
     * Set for every id whose result carried a non-null presentMarker; nothing here clears a bit.
     */
    public final BitSet presentFlags;

    /**
     * Restores earlier state. The bit sets and lastTimestamps are kept as the very objects the
     * caller passed, so later applyResult calls change them for the caller too. Each timestamps
     * entry becomes its own one-element list that can grow later.
     */
    public AudienceFilterState(FilterManager filterManager, String appId, da_2 filterProto, BitSet booleanFlags, BitSet presentFlags, q.e_2 lastTimestamps, q.e_2 timestamps) {
        super();
        this.owner = filterManager;
        this.appId = appId;
        this.booleanFlags = booleanFlags;
        this.presentFlags = presentFlags;
        this.lastTimestamps = lastTimestamps;
        q.e_2 lists = new q.e_2(0);
        this.timestampLists = lists;
        Iterator it = timestamps.keySet().iterator();
        while (it.hasNext()) {
            Integer key = (Integer) it.next();
            // A fresh list per key, so no two ids share one list.
            ArrayList objects = new ArrayList();
            final Long value = (Long) timestamps.get(key);
            objects.add(value);
            lists.put(key, objects);
        }
        this.newFilter = false;
        this.filterProto = filterProto;
    }

    /**
     * Starts empty state for a new filter; filterProto stays null, so toProto adds no prior
     * message.
     */
    public AudienceFilterState(FilterManager filterManager, String appId) {
        super();
        this.owner = filterManager;
        this.appId = appId;
        this.newFilter = true;
        this.booleanFlags = new BitSet();
        this.presentFlags = new BitSet();
        this.lastTimestamps = new q.e_2(0);
        this.timestampLists = new q.e_2(0);
    }

    /**
     * Folds one result into the state. The id comes from the payload's u(), read as g8_2 when kind
     * is 0 and as m8_2 otherwise. Each non-null field of the result updates its own store, and a
     * null field leaves its store untouched.
     */
    public final void applyResult(FilterResult filterResult) {
        int id;
        if (filterResult.kind == 0) {
            id = ((g8_2) filterResult.payload).u();
        } else {
            id = ((m8_2) filterResult.payload).u();
        }
        if (filterResult.presentMarker != null) {
            this.presentFlags.set(id, true);
        }
        Boolean boolValue = filterResult.boolValue;
        if (boolValue != null) {
            this.booleanFlags.set(id, boolValue.booleanValue());
        }
        if (filterResult.timestampMs != null) {
            final Long lng = (Long) this.lastTimestamps.get(Integer.valueOf(id));
            // Stored in seconds.
            long longValue = filterResult.timestampMs / 1000L;
            // Integer division truncates, so 1999 ms gives 1. With 5 stored, a result of 4999 ms
            // (4 s) is dropped and 6000 ms (6 s) replaces it.
            if (lng == null || longValue > lng.longValue()) {
                this.lastTimestamps.put(Integer.valueOf(id), longValue);
            }
        }
        if (filterResult.listTimestampMs != null) {
            List list = (List) this.timestampLists.get(Integer.valueOf(id));
            // The first list value for an id creates that id's list.
            if (list == null) {
                q.e_2 timestampLists = this.timestampLists;
                list = new ArrayList();
                timestampLists.put(Integer.valueOf(id), list);
            }
            // For any kind other than 0 the list is emptied first, so it keeps only the newest
            // value.
            if (filterResult.kind != 0) {
                list.clear();
            }
            com.google.android.gms.internal.measurement.b4_2.a();
            final AppMeasurementService service = (AppMeasurementService) this.owner.service;
            // With LIST_CLEAR_FLAG on, a kind-0 payload whose z() is true also empties the list
            // before the add.
            if (service.settings.isFlagEnabled(this.appId, MeasurementFlags.LIST_CLEAR_FLAG)) {
                boolean clearList;
                if (filterResult.kind == 0) {
                    clearList = ((g8_2) filterResult.payload).z();
                } else {
                    clearList = false;
                }
                if (clearList) {
                    list.clear();
                }
            }
            com.google.android.gms.internal.measurement.b4_2.a();
            // With the flag on, a second already in the list is not added again, so [5] plus 5800
            // ms stays [5]. With the flag off, the same input gives [5, 5].
            if (service.settings.isFlagEnabled(this.appId, MeasurementFlags.LIST_CLEAR_FLAG)) {
                Long seconds = filterResult.listTimestampMs / 1000L;
                if (!list.contains(seconds)) {
                    list.add(seconds);
                }
            } else {
                list.add(Long.valueOf(filterResult.listTimestampMs.longValue() / 1000L));
            }
        }
    }

    /**
     * Builds the output for filter index i. The outer message gets i, newFilter and any
     * filterProto. The inner one gets both bit sets through FlagUtils.toList, one entry per
     * lastTimestamps id and one entry per timestampLists id.
     */
    public final k9_2 toProto(final int i) {
        final com.google.android.gms.internal.measurement.h1_2 builder = k9_2.A();
        builder.b();
        ((k9_2)builder.r).B(i);
        builder.b();
        ((k9_2)builder.r).E(this.newFilter);
        final da_2 filterProto = this.filterProto;
        if (filterProto != null) {
            builder.b();
            ((k9_2)builder.r).D(filterProto);
        }
        final com.google.android.gms.internal.measurement.h1_2 builder2 = da_2.B();
        final List list = FlagUtils.toList(this.booleanFlags);
        builder2.b();
        ((da_2)builder2.r).F(list);
        final List list2 = FlagUtils.toList(this.presentFlags);
        builder2.b();
        ((da_2)builder2.r).D(list2);
        ArrayList arrayList;
        final q.e_2 lastTimestamps = this.lastTimestamps;
        // lastTimestamps can be null only if the restoring constructor was given null; in that
        // case no timestamp entries are set.
        if (lastTimestamps == null) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(lastTimestamps.s);
            final Iterator it = lastTimestamps.keySet().iterator();
            while (it.hasNext()) {
                final Integer key = (Integer) it.next();
                final int intValue = key.intValue();
                final Long timestamp = (Long)lastTimestamps.get(key);
                // Ids whose value is null are skipped, so there can be fewer entries than ids.
                if (timestamp == null) {
                    continue;
                }
                final com.google.android.gms.internal.measurement.h1_2 builder3 = q9_2.x();
                builder3.b();
                ((q9_2)builder3.r).y(intValue);
                builder3.b();
                ((q9_2)builder3.r).z(timestamp.longValue());
                arrayList.add((q9_2)builder3.e());
            }
        }
        if (arrayList != null) {
            builder2.b();
            ((da_2)builder2.r).H(arrayList);
        }
        final q.e_2 timestampLists = this.timestampLists;
        List arrayList2;
        if (timestampLists == null) {
            arrayList2 = Collections.EMPTY_LIST;
        } else {
            arrayList2 = new ArrayList(timestampLists.s);
            final Iterator it2 = timestampLists.keySet().iterator();
            while (it2.hasNext()) {
                final Integer key = (Integer)it2.next();
                final com.google.android.gms.internal.measurement.h1_2 builder4 = fa_2.y();
                final int intValue2 = key.intValue();
                builder4.b();
                ((fa_2)builder4.r).z(intValue2);
                final List list3 = (List)timestampLists.get(key);
                if (list3 != null) {
                    // The sort works on the stored list itself, so the state stays ordered
                    // afterwards: [9, 3, 7] becomes [3, 7, 9].
                    Collections.sort((List<Comparable>)list3);
                    builder4.b();
                    ((fa_2)builder4.r).A(list3);
                }
                arrayList2.add((fa_2)builder4.e());
            }
        }
        builder2.b();
        ((da_2)builder2.r).J(arrayList2);
        builder.b();
        ((k9_2)builder.r).C((da_2)builder2.e());
        return (k9_2)builder.e();
    }
}
