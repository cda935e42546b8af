package unnamed;

/* Maps a status request to its code. */
public interface CodeMapper {
    Object resolveCode(StatusRequest request);
}
