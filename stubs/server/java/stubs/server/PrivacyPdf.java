/*
 * Stand-in for the app's REST server, for this project only: writes the one-page PDF of the
 * privacy export (a text page in Helvetica, WinAnsi encoding) from the account's data lines.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class PrivacyPdf {

    private PrivacyPdf() {
    }

    static byte[] build(List<String> lines) {
        Charset winAnsi = Charset.forName("windows-1252");
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        write(text, "BT\n/F1 12 Tf\n16 TL\n50 790 Td\n", StandardCharsets.US_ASCII);
        for (String line : lines) {
            write(text, "(", StandardCharsets.US_ASCII);
            write(text, line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"), winAnsi);
            write(text, ") Tj T*\n", StandardCharsets.US_ASCII);
        }
        write(text, "ET\n", StandardCharsets.US_ASCII);
        byte[] stream = text.toByteArray();

        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n", StandardCharsets.ISO_8859_1);
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n", StandardCharsets.US_ASCII);
            if (objects.get(i) != null) {
                write(out, objects.get(i) + "\n", StandardCharsets.US_ASCII);
            } else {
                write(out, "<< /Length " + stream.length + " >>\nstream\n", StandardCharsets.US_ASCII);
                out.write(stream, 0, stream.length);
                write(out, "\nendstream\n", StandardCharsets.US_ASCII);
            }
            write(out, "endobj\n", StandardCharsets.US_ASCII);
        }
        long xref = out.size();
        StringBuilder sb = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (long offset : offsets) sb.append(String.format("%010d 00000 n \n", offset));
        sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, sb.toString(), StandardCharsets.US_ASCII);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s, Charset charset) {
        byte[] b = s.getBytes(charset);
        out.write(b, 0, b.length);
    }
}
