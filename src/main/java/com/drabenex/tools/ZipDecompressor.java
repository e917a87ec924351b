/*
 * Extracts the entries of a ZIP file into an output directory and returns the names of the entries
 * it wrote. The constructors create the directory up front; unzip then streams entries one at a
 * time and checks each name against the directory's canonical path before writing.
 */
package com.drabenex.tools;

import com.drabenex.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Decompressor de archivos formato ZIP
 */
public class ZipDecompressor {

    private String zipPath;
    private String outputDir;

    public ZipDecompressor(String zipPath, String outputDir) {
        this.zipPath = zipPath;
        this.outputDir = outputDir;
        ensureDirectory("");
    }

    public ZipDecompressor(String zipPath) {
        this.zipPath = zipPath;
        // Without an explicit target, entries go to the folder holding the ZIP. The trailing slash
        // is kept because entry names are appended to outputDir directly.
        this.outputDir = zipPath.substring(0,zipPath.lastIndexOf("/") + 1);
        ensureDirectory("");
    }

    /**
     * dir is relative to outputDir; an empty string creates outputDir itself.
     */
    private void ensureDirectory(String dir) {
        File dirObj = new File(outputDir + dir);
        if (!dirObj.isDirectory())
            dirObj.mkdirs();
    }

    /**
     * Resolves .. and similar segments through canonical paths. A name is accepted only if it is
     * the base itself or lies under the base plus a separator, so a sibling such as /out2 does not
     * match /out.
     */
    private boolean isInsideOutputDir(String entryName) throws IOException {
        String base = new File(outputDir).getCanonicalPath();
        String target = new File(outputDir + entryName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    public ArrayList<String> unzip() throws IOException{
        ArrayList<String> out = new ArrayList<String>();
        FileInputStream fis;
        byte[] buffer = new byte[2048];
        fis = new FileInputStream(zipPath);
        ZipInputStream zis = new ZipInputStream(fis);
        try {
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                // entries that would end up outside the output directory are skipped
                if (!isInsideOutputDir(ze.getName())) {
                    continue;
                }
                Logger.i("ZipDecompressor", "Unzipping " + ze.getName());
                out.add(ze.getName());
                if (ze.isDirectory()) {
                    ensureDirectory(ze.getName());
                } else {
                    // Parent folders of a file entry are created first, because an archive can
                    // list files without separate directory entries.
                    ensureDirectory(ze.getName().substring(0,ze.getName().lastIndexOf("/") + 1));
                    FileOutputStream fout = new FileOutputStream(outputDir + ze.getName());
                    BufferedOutputStream bufout = new BufferedOutputStream(fout, buffer.length);
                    try {
                        int byteCount;
                        // Reads from the ZipInputStream end at the end of the current entry, not
                        // at the end of the archive.
                        while ((byteCount = zis.read(buffer, 0, buffer.length)) != -1) {
                            bufout.write(buffer, 0, byteCount);
                        }
                        bufout.flush();
                    } finally {
                        bufout.close();
                    }
                }
            }
        } finally {
            zis.close();
            fis.close();
        }
        return out;
    }

}
