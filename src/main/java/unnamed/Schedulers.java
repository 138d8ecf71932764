/*
 * Passes eligible work specs to each scheduler in a list. Between workDatabase.c() and g(), the
 * latter in a finally, it reads a capped eligible list and an uncapped one from the WorkSpecDao
 * and stamps each capped spec with one shared enqueue time. Afterwards limited schedulers get the
 * capped array and the others get the full one; a null or empty scheduler list does nothing.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class Schedulers {
    public static final String TAG = Logger.tagWithPrefix("Schedulers");

    public static void schedule(androidx.work.a config, WorkDatabase workDatabase, List<Scheduler> list) {
        if (list != null && list.size() != 0) {
            WorkSpecDao workSpecDao = workDatabase.p();
            workDatabase.c();
            List<WorkSpec> eligibleWorkSpecs;
            List<WorkSpec> allEligibleWorkSpecs;
            try {
                // API 23 uses half of the configured limit
                int i = Build.VERSION.SDK_INT == 23 ? config.h / 2 : config.h;
                eligibleWorkSpecs = ((WorkSpecDaoImpl) workSpecDao).getEligibleWorkSpecs(i);
                allEligibleWorkSpecs = ((WorkSpecDaoImpl) workSpecDao).getAllEligibleWorkSpecs();
                if (eligibleWorkSpecs.size() > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    for (WorkSpec workSpec : eligibleWorkSpecs) {
                        ((WorkSpecDaoImpl) workSpecDao).setLastEnqueueTime(workSpec.id, currentTimeMillis);
                    }
                }
                workDatabase.j();
            } finally {
                // If a query throws, g() still runs and the exception leaves the method before any
                // scheduler is called.
                workDatabase.g();
            }
            if (eligibleWorkSpecs.size() > 0) {
                WorkSpec[] eligibleArray = (WorkSpec[]) eligibleWorkSpecs.toArray(new WorkSpec[eligibleWorkSpecs.size()]);
                for (Scheduler scheduler : list) {
                    if (scheduler.isLimited()) {
                        scheduler.schedule(eligibleArray);
                    }
                }
            }
            if (allEligibleWorkSpecs.size() > 0) {
                WorkSpec[] allEligibleArray = (WorkSpec[]) allEligibleWorkSpecs.toArray(new WorkSpec[allEligibleWorkSpecs.size()]);
                for (Scheduler scheduler : list) {
                    if (!scheduler.isLimited()) {
                        scheduler.schedule(allEligibleArray);
                    }
                }
            }
        }
    }
}
