package h;

/**
 * Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat is not on the class path)
 * under its obfuscated name: a lifecycle-owning activity (androidx.core ComponentActivity).
 */
public class g_2 extends androidx.core.app.ComponentActivity {
}
