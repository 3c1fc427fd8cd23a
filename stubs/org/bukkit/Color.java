// Stand-in for the Bukkit API: an RGB colour.
package org.bukkit;

/**
 * Unlike Bukkit's Color, this stub has no getRed, getGreen or getBlue and no toString, so a failed
 * colour assertion prints only Object's default string.
 */
public final class Color {
	public static final Color BLACK = fromRGB(0, 0, 0);
	public static final Color RED = fromRGB(255, 0, 0);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		for (int component : new int[] { red, green, blue }) {
			if (component < 0 || component > 255) {
				throw new IllegalArgumentException("colour component out of 0..255: " + component);
			}
		}
		return new Color((red << 16) | (green << 8) | blue);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Color && ((Color) other).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}
}
