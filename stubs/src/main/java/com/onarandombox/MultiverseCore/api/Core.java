// Stand-in of Multiverse-Core's API type, so that this project compiles and runs without it; not Multiverse's own code.
package com.onarandombox.MultiverseCore.api;

public interface Core {
}
