/*
 * Value object holding a crash report, its session id and its report file, with equality, hashing
 * and text form built from all three fields. Equality accepts any SessionReport whose three parts
 * are equal, not only instances of this class.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

public final class ReportWithSessionId extends SessionReport {

    public final CrashReport report;

    public final String sessionId;

    public final File reportFile;

    public ReportWithSessionId(CrashReport report, String str, File file) {
        this.report = report;
        // Only the session id is rejected when null; the report and file are stored as given.
        Objects.requireNonNull(str, "Null sessionId");
        this.sessionId = str;
        this.reportFile = file;
    }

    @Override
    public final CrashReport getReport() {
        return this.report;
    }

    @Override
    public final File getReportFile() {
        return this.reportFile;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionReport)) {
            return false;
        }
        SessionReport other = (SessionReport) obj;
        if (!this.report.equals(other.getReport()) || !this.sessionId.equals(other.getSessionId()) || !this.reportFile.equals(other.getReportFile())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with the multiplier 1000003 in field order, so objects that are
        // equal under equals get equal hashes.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = TextBuilders.of("CrashlyticsReportWithSessionId{report=");
        sb.append(this.report);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", reportFile=");
        sb.append(this.reportFile);
        sb.append("}");
        return sb.toString();
    }
}
