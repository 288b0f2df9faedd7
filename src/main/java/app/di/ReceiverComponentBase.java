package app.di;

/**
 * Component contract used for injecting broadcast receivers.
 */
public abstract class ReceiverComponentBase
        implements f.b.a.c.b.d_2.b, f.b.b.a {
}
