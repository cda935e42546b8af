package unnamed;

/* Maps of one entry; the work is MapUtils.mapOf. */
public class SingleEntryMaps extends MapUtils {
}
