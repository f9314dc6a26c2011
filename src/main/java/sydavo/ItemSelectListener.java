package sydavo;

/** Told which option the user picked. */
public interface ItemSelectListener {
    void onItemSelected(OptionItem item);
}
