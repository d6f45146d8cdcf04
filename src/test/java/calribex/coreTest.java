/*
 * Checks that core.main reads a map of node names to successor lists from the first path and
 * writes a Graphviz digraph to the second.
 */
package calribex;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class coreTest
{
    @Test
    public void writesTopologyAsDotGraph() throws Exception
    {
        Path dir = Files.createTempDirectory("calribex");
        Path in = dir.resolve("topology.edn");
        Path out = dir.resolve("graph.dot");
        Files.writeString(in, "{\"orders\" [\"enrich\"], \"enrich\" [\"totals\" \"audit\"], \"totals\" []}");
        core.main(new String[] {in.toString(), out.toString()});
        // Only keys get node lines, so "audit" appears only as an edge target; nodes come first in
        // key order, then edges in list order.
        assertEquals("digraph {\n"
            + "  \"orders\";\n  \"enrich\";\n  \"totals\";\n"
            + "  \"orders\" -> \"enrich\";\n  \"enrich\" -> \"totals\";\n  \"enrich\" -> \"audit\";\n"
            + "}\n", Files.readString(out));
    }
}
