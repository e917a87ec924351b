/*
 * Parses dotted version strings into integer parts plus an optional release-candidate number, and
 * orders versions part by part; the static compare lets callers compare raw strings directly.
 */
package com.drabenex.tools;

public class Version implements Comparable<Version> {

    private int[] parts;
    /**
     * Stays 0 unless an RC or rc marker followed by digits is found.
     */
    private int releaseCandidate = 0;

    public Version(String version) {
        // A null, blank or fully non-numeric string leaves the single part 0, so such versions
        // print and compare as "0".
        this.parts = new int[1];
        parts[0] = 0;
        if (version == null)
            return;
        if (version.trim().length() == 0)
            return;
        version = normalize(version);
        if (version.length() == 0)
            return;
        String[] txtParts = version.split("\\.");
        parts = new int[txtParts.length];
        for (int x = 0; x < txtParts.length; x++)
            parts[x] = Integer.valueOf(txtParts[x]);
    }

    private String normalize(String version) {
        // Example: 1.2.3RC2 sets releaseCandidate to 2 and keeps 1.2.3. Everything from the marker
        // on is cut from the main version, and any other letters are then stripped.
        if (version.indexOf("RC") != -1 || version.indexOf("rc") != -1) {
            int rcIdx = (version.indexOf("RC") != -1) ? version.indexOf("RC") : version.indexOf("rc");
            String releaseCandidate = version.substring(rcIdx);
            releaseCandidate = releaseCandidate.replaceAll("[^0-9]+", "");
            try {
                this.releaseCandidate = Integer.valueOf(releaseCandidate);
            } catch (Exception e) {
            }
            version = version.substring(0, rcIdx);
        }
        return version.replaceAll("[^.0-9]+", "");
    }

    public static int compare(String one, String two) {
        return (new Version(one)).compareTo(new Version(two));
    }

    @Override
    public String toString() {
        String version = "";
        for (int i : parts)
            version += (String.valueOf(i) + ".");
        return version.substring(0, version.length() - 1);
    }

    @Override
    public int compareTo(Version o) {
        int parts = Math.min(this.parts.length, o.parts.length);
        for (int i = 0; i < parts; i++) {
            if (this.parts[i] > o.parts[i])
                return 1;
            if (this.parts[i] < o.parts[i])
                return -1;
        }
        // The release candidate only breaks ties when both versions have the same number of parts,
        // e.g. 1.2RC3 against 1.2RC1 gives 2. Otherwise the longer one ranks higher, so 1.2.0 is
        // above 1.2.
        if (this.parts.length - o.parts.length == 0)
            return releaseCandidate - o.releaseCandidate;
        return this.parts.length - o.parts.length;
    }
}
