package app.di;

/**
 * Gathers the fragment-level injection and entry-point interfaces in one type.
 */
public abstract class FragmentComponentBase implements f.b.a.b.a, f.b.a.c.c.a.a_2, f.b.a.c.c.c_2.c_3, f.b.b.a {

}
