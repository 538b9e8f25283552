// Stub: kotlinx.coroutines.CompletableJob under its obfuscated name (the type h9.b0_2.c() returns).
package h9

import kotlinx.coroutines.CompletableJob

interface q1_2 : CompletableJob
