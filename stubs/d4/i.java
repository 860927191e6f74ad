// Stand-in for the store client: its sync engine (e), null until initialized.
package d4;

public class i {
    public SyncEngine e;
}
