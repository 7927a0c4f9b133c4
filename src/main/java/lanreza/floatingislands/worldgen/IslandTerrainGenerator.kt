/*
 * Builds floating-island terrain into a chunk: the chunk is first cleared, then each 128-block
 * region near it adds one island and possibly one asteroid, and a fixed island and a small tree
 * are added around the origin. Island and asteroid parameters depend only on the noise argument
 * and region coordinates, not on which chunk is being built. Shape details come from local
 * hash-based value noise. For each island, applyIslandBiome writes biomes before rasterize runs,
 * because rasterize reads them back to choose blocks. terrainHeight reuses the surface formula
 * through surfaceAt without touching a chunk.
 */
package lanreza.floatingislands.worldgen

import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

import net.minecraft.class_1959
import net.minecraft.class_1966
import net.minecraft.class_1972
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2791
import net.minecraft.class_2841
import net.minecraft.class_2960
import net.minecraft.class_3754
import net.minecraft.class_6880
import net.minecraft.class_6908
import net.minecraft.class_7138

object IslandTerrainGenerator {
    /**
     * Side of the square regions; each region's island is centred 64 blocks into it on both axes.
     */
    private const val REGION = 128
    /**
     * Margin around a column or chunk when listing regions whose island or asteroid might reach
     * into it.
     */
    private const val SEARCH_RADIUS = 96
    private const val SALT = "floatingislands:island-regions"
    /**
     * A separate salt, so asteroid draws never share a random sequence with island draws.
     */
    private val ASTEROID_SALT = class_2960.method_60655("floatingislands", "island-regions/asteroids")
    /**
     * One filtered, sorted biome list per biome source, built on first use by computeIfAbsent and
     * reused for every later chunk.
     */
    private val biomePools = ConcurrentHashMap<class_1966, List<class_6880<class_1959>>>()

    /**
     * Fills one chunk; the single mutable pos is passed to every helper and overwritten by each of
     * them, so no step may rely on its value after a call.
     */
    @JvmStatic
    fun generate(generator: class_3754, noise: class_7138, chunk: class_2791) {
        // Any other value of generator.method_16398() leaves the chunk exactly as it was passed
        // in.
        if (generator.method_16398() != 63) return

        val startX = chunk.method_12004().method_8326()
        val startZ = chunk.method_12004().method_8328()
        val bottom = chunk.method_31607()
        val top = chunk.method_31600()
        val pos = class_2338.class_2339()

        // Every cell from bottom to top - 1 in all 16×16 columns is set to the
        // class_2246.field_10124 state, so the passes below only add blocks onto a uniform chunk.
        for (x in startX until startX + 16) {
            for (z in startZ until startZ + 16) {
                for (y in bottom until top) {
                    pos.method_10103(x, y, z)
                    chunk.method_12010(pos, class_2246.field_10124.method_9564(), false)
                }
            }
        }

        // Example: startX = 0 gives minRx = floorDiv(-96, 128) = -1 and maxRx = floorDiv(127, 128)
        // = 0, so regions -1 and 0 are scanned on that axis.
        val minRx = Math.floorDiv(startX - SEARCH_RADIUS, REGION)
        val maxRx = Math.floorDiv(startX + 127, REGION)
        val minRz = Math.floorDiv(startZ - SEARCH_RADIUS, REGION)
        val maxRz = Math.floorDiv(startZ + 127, REGION)
        for (rx in minRx..maxRx) {
            for (rz in minRz..maxRz) {
                if (isReservedSpawnRegion(rx, rz)) continue
                val island = islandFor(noise, rx, rz)
                // Must precede rasterize, which picks surface blocks from the biome stored in the
                // chunk.
                applyIslandBiome(generator, noise, island, chunk, startX, startZ)
                rasterize(island, chunk, startX, startZ, bottom, top, pos)
                // Runs after the island of the same region, so asteroid blocks overwrite island
                // blocks where they overlap.
                val asteroid = asteroidFor(noise, rx, rz)
                if (asteroid != null) rasterizeAsteroid(asteroid, chunk, startX, startZ, bottom, top, pos)
            }
        }

        // Fixed spawn island around the world origin.
        val spawn = Island(0, 0, 132, 72.0, 72.0, 30.0, 0L, true, IslandKind.STRUCTURE)
        // True when the chunk's 16-block span meets -72..71 on both axes.
        if (startX < 72 && startX + 15 >= -72 && startZ < 72 && startZ + 15 >= -72) {
            applyIslandBiome(generator, noise, spawn, chunk, startX, startZ)
            rasterize(spawn, chunk, startX, startZ, bottom, top, pos)
        }

        // Placed last, so the tree sits on the finished terrain of chunk (0, 0).
        if (chunk.method_12004().field_9181 == 0 && chunk.method_12004().field_9180 == 0) placeSpawnTree(chunk, pos)
    }

    /** Highest island surface in the column plus one, or [bottom] if there is none. */
    @JvmStatic
    fun terrainHeight(noise: class_7138, x: Int, z: Int, bottom: Int): Int {
        // Starts at bottom so that a column with no island keeps bottom as its answer.
        var best = bottom
        for (rx in Math.floorDiv(x - SEARCH_RADIUS, REGION)..Math.floorDiv(x + SEARCH_RADIUS, REGION)) {
            for (rz in Math.floorDiv(z - SEARCH_RADIUS, REGION)..Math.floorDiv(z + SEARCH_RADIUS, REGION)) {
                if (isReservedSpawnRegion(rx, rz)) continue
                // surfaceAt returns Int.MIN_VALUE for a miss, which maxOf ignores; asteroids are
                // never considered here.
                best = maxOf(best, surfaceAt(islandFor(noise, rx, rz), x, z))
            }
        }
        // Must use the same spawn island parameters as generate, or heights near the origin
        // disagree with the placed blocks.
        best = maxOf(best, surfaceAt(Island(0, 0, 132, 72.0, 72.0, 30.0, 0L, true, IslandKind.STRUCTURE), x, z))
        // Plus one gives the first cell above the surface; a surface exactly at bottom is reported
        // as bottom.
        return if (best == bottom) bottom else best + 1
    }

    // Regions around the origin are left to the spawn island.
    private fun isReservedSpawnRegion(rx: Int, rz: Int): Boolean = rx in -1..0 && rz in -1..0

    /**
     * All draws come from one sequence r in a fixed order, so inserting or moving a draw changes
     * every later value of every island.
     */
    private fun islandFor(noise: class_7138, rx: Int, rz: Int): Island {
        val r = noise.method_41560(class_2960.method_60654(SALT)).method_38418(rx, 0, rz)
        val sizeRoll = r.method_43048(100)
        // A sizeRoll of 0–3 gives LARGE, 4–9 STRUCTURE, 10–33 MEDIUM and anything higher SMALL.
        val kind = when {
            sizeRoll < 4 -> IslandKind.LARGE
            sizeRoll < 10 -> IslandKind.STRUCTURE
            sizeRoll < 34 -> IslandKind.MEDIUM
            else -> IslandKind.SMALL
        }
        // Example: a LARGE island with a radius roll of 3 gets radius 43.0.
        val radius = when (kind) {
            IslandKind.LARGE -> 40 + r.method_43048(10)
            IslandKind.STRUCTURE -> 32 + r.method_43048(14)
            IslandKind.MEDIUM -> 15 + r.method_43048(12)
            IslandKind.SMALL -> 8 + r.method_43048(9)
        }.toDouble()
        val x = rx * REGION + 64
        val z = rz * REGION + 64
        // Height band roll: low, middle or high.
        val layerRoll = r.method_43048(100)
        // Example: layerRoll 50 falls in the middle band, giving y = 112 plus the next roll.
        val y = when {
            layerRoll < 12 -> 58 + r.method_43048(33)
            layerRoll < 88 -> 112 + r.method_43048(71)
            else -> 210 + r.method_43048(51)
        }
        // A draw of 0.5 gives zStretch 1.0, a circle; other draws stretch or squash the island
        // along Z.
        val zStretch = 0.78 + r.method_43058() * 0.44
        // Example: radius 20 with a draw of 0.5 gives 20 × 0.39 = 7.8, above the 7.0 floor.
        val baseThickness = max(7.0, radius * (0.30 + r.method_43058() * 0.18))
        val thickness = when (kind) {
            // Large and structure islands get thicker bodies.
            IslandKind.LARGE -> minOf(radius * 0.58, max(22.0, baseThickness * 1.38))
            IslandKind.STRUCTURE -> minOf(radius * 0.55, max(20.0, baseThickness * 1.25))
            IslandKind.MEDIUM -> minOf(radius * 0.55, baseThickness)
            // Example: radius 8 gives baseThickness 7.0, capped to 4.8 by radius × 0.60, then
            // raised to the 5.5 floor.
            IslandKind.SMALL -> max(5.5, minOf(radius * 0.60, baseThickness))
        }
        // The seed is the last draw and drives every noise field of this island.
        return Island(x, z, y, radius, radius * zStretch, thickness, r.method_43055(), false, kind)
    }

    private fun asteroidFor(noise: class_7138, rx: Int, rz: Int): Asteroid? {
        val r = noise.method_41560(ASTEROID_SALT).method_38418(rx, 1, rz)
        // Rolls of 72 and above leave the region without an asteroid.
        if (r.method_43048(100) >= 72) return null
        val radius = 10.0 + r.method_43048(16)
        // The centre is offset 14 plus a roll from the region corner on X and Z, and Y starts at
        // 48.
        return Asteroid(rx * REGION + 14 + r.method_43048(100), 48 + r.method_43048(225), rz * REGION + 14 + r.method_43048(100),
            radius, radius * (0.78 + r.method_43058() * 0.45), radius * (0.78 + r.method_43058() * 0.45),
            r.method_43055(), r.method_43048(100) < 38)
    }

    /**
     * Writes one island's columns that fall inside the chunk, overwriting whatever an earlier
     * island or asteroid placed there.
     */
    private fun rasterize(island: Island, chunk: class_2791, sx: Int, sz: Int, bottom: Int, top: Int, pos: class_2338.class_2339) {
        // The edge noise, down to -0.155, lets the shape reach out to 1.155 times the radius.
        val minX = max(sx, floor(island.x - island.radiusX * 1.155 - 4).toInt())
        val maxX = minOf(sx + 15, floor(island.x + island.radiusX * 1.155 + 4).toInt())
        val minZ = max(sz, floor(island.z - island.radiusZ * 1.155 - 4).toInt())
        val maxZ = minOf(sz + 15, floor(island.z + island.radiusZ * 1.155 + 4).toInt())
        // The island's box misses this chunk entirely.
        if (minX > maxX || minZ > maxZ) return
        for (x in minX..maxX) for (z in minZ..maxZ) {
            val nx = (x - island.x) / island.radiusX
            val nz = (z - island.z) / island.radiusZ
            // Same edge formula as applyIslandBiome and surfaceAt; each smoothNoise lies in [-1,
            // 1], so the sum lies in [-0.155, 0.155].
            val noiseEdge = smoothNoise(x, z, island.seed, 56) * .12 + smoothNoise(x, z, island.seed xor 0x19a4L, 23) * .035
            val d = sqrt(nx * nx + nz * nz) + noiseEdge
            if (d >= 1.0) continue
            val edge = 1.0 - d
            // The spawn check comes first, so the spawn island uses 0.35 even though its kind is
            // STRUCTURE.
            val termScale = when {
                island.spawn -> .35
                island.kind == IslandKind.STRUCTURE -> .22
                island.kind == IslandKind.LARGE -> .70
                island.kind == IslandKind.MEDIUM -> .52
                else -> .32
            }
            val term = terrainNoise(x, z, island.seed) * termScale
            val broadHills = smoothNoise(x, z, island.seed xor 0x7f4a7c15L, 72) * min(5.0, island.radiusX * 0.08) * edge
            // Must stay identical to the surface formula in surfaceAt, or terrainHeight stops
            // matching the placed blocks.
            val surface = island.y + term + broadHills + if (island.spawn) edge * 1.5 else 0.0
            val underside = abs(smoothNoise(x, z, island.seed xor 0x9e3779b97f4a7c15uL.toLong(), 29))
            val rimDepth = when {
                island.spawn || island.radiusX >= 55.0 -> 9.0
                island.radiusX >= 25.0 -> 7.0
                else -> 5.0
            }
            // The underside is deepest at the centre and thins toward the rim.
            val radial = max(0.0, 1.0 - d * d)
            // Example: thickness 22, rimDepth 7 and d = 0.5 give radial 0.75 and depth 18.25 plus
            // up to 4.5 more from the underside noise.
            val depth = rimDepth + (island.thickness - rimDepth) * radial + underside * radial * 6.0
            // Both ends are clipped to the chunk's height range, so an island crossing bottom or
            // top is cut off.
            val minYc = max(bottom, floor(surface - depth).toInt())
            val maxYc = minOf(top - 1, floor(surface).toInt())
            // Central difference of terrainNoise. Above 2.4 the top block changes and the shallow
            // layer under it is skipped.
            val terrainSlope = maxOf(
                abs(terrainNoise(x + 1, z, island.seed) - terrainNoise(x - 1, z, island.seed)),
                abs(terrainNoise(x, z + 1, island.seed) - terrainNoise(x, z - 1, island.seed))
            )
            // Reads, at quarter resolution, the biome written by applyIslandBiome at the column's
            // top cell.
            val biome = chunk.method_16359(x shr 2, maxYc shr 2, z shr 2)
            val badlands = biome.method_40220(class_6908.field_36513)
            val desert = biome.method_40225(class_1972.field_9424) || biome.method_40220(class_6908.field_36510)
            // Example: a surface at 206 is treated as snowy whatever the biome's value.
            val snowy = biome.comp_349().method_8712() < .15f || surface >= 205.0
            for (y in minYc..maxYc) {
                val fromTop = maxYc - y
                // Order matters: a steep top overrides every biome rule, and on steep columns
                // layers 1–3 skip the shallow layer and fall to the lower cases.
                val state = when {
                    fromTop == 0 && terrainSlope > 2.4 -> class_2246.field_10340.method_9564() // steep cliff
                    badlands && fromTop <= 5 -> class_2246.field_10328.method_9564()
                    desert && fromTop == 0 -> class_2246.field_10102.method_9564()
                    desert && fromTop <= 3 -> class_2246.field_9979.method_9564()
                    fromTop == 0 -> if (snowy) class_2246.field_10491.method_9564() else class_2246.field_10219.method_9564()
                    fromTop <= 3 && terrainSlope <= 2.4 -> class_2246.field_10566.method_9564()
                    // Only deep cells below y 96 get this state; the rest of the body gets
                    // field_10340.
                    fromTop > depth * 0.62 && y < 96 -> class_2246.field_28888.method_9564()
                    else -> class_2246.field_10340.method_9564()
                }
                chunk.method_12010(pos.method_10103(x, y, z), state, false)
            }
        }
    }

    /**
     * Asteroids are ellipsoids with noisy edges, interior cavities and a block mix chosen per cell
     * by hash.
     */
    private fun rasterizeAsteroid(a: Asteroid, chunk: class_2791, sx: Int, sz: Int, bottom: Int, top: Int, pos: class_2338.class_2339) {
        val minX = max(sx, floor(a.x - a.radiusX - 3).toInt())
        val maxX = minOf(sx + 15, floor(a.x + a.radiusX + 3).toInt())
        val minZ = max(sz, floor(a.z - a.radiusZ - 3).toInt())
        val maxZ = minOf(sz + 15, floor(a.z + a.radiusZ + 3).toInt())
        for (x in minX..maxX) for (z in minZ..maxZ) {
            val dx = (x - a.x) / a.radiusX; val dz = (z - a.z) / a.radiusZ
            val horizontal = dx * dx + dz * dz
            // Columns slightly past the ellipse edge are kept so the rough term can still add a
            // thin cap there.
            if (horizontal >= 1.15) continue
            // Half-height of the ellipsoid at this column; it is 0 for horizontal values from 1.0
            // up to 1.15.
            val vertical = sqrt(max(0.0, 1.0 - horizontal)) * a.radiusY
            val rough = smoothNoise3(x, a.y, z, a.seed, 10) * 2.8
            // rough lies in [-2.8, 2.8]; a negative value can leave minY above maxY, so the column
            // gets no blocks.
            val minY = max(bottom, floor(a.y - vertical - rough).toInt())
            val maxY = minOf(top - 1, floor(a.y + vertical + rough).toInt())
            for (y in minY..maxY) {
                // Normalised ellipsoid value; 1.0 lies on the smooth surface before noise is
                // added.
                val normalized = horizontal + ((y - a.y) / a.radiusY) * ((y - a.y) / a.radiusY)
                val noise = smoothNoise3(x, y, z, a.seed xor 0x2f6e2b1L, 7) * .20 + smoothNoise3(x, y, z, a.seed xor 0x51ed270bL, 4) * .07
                // Cavities are kept to the interior.
                val cavity = normalized < 0.72 && smoothNoise3(x, y, z, a.seed xor 0x3c6ef372L, 8) > 0.67
                // Cells outside the noisy surface or inside a cavity are left as they were.
                if (normalized + noise > 1.0 || cavity) continue
                // ore lies in 0..9999; for example, a hash of -0.99 gives 50, the second deepslate
                // case.
                val ore = ((noise3(x, y, z, a.seed xor 0x6a09e667L) + 1.0) * 5000).toInt()
                val state = if (a.deepslate) when {
                    ore < 12 -> class_2246.field_29029.method_9564()
                    ore < 55 -> class_2246.field_29026.method_9564()
                    ore < 130 -> class_2246.field_29030.method_9564()
                    ore < 280 -> class_2246.field_29027.method_9564()
                    else -> class_2246.field_28888.method_9564()
                } else when {
                    ore < 65 -> class_2246.field_10212.method_9564()
                    ore < 130 -> class_2246.field_10418.method_9564()
                    ore < 190 -> class_2246.field_27120.method_9564()
                    ore < 215 -> class_2246.field_10571.method_9564()
                    else -> class_2246.field_10340.method_9564()
                }
                chunk.method_12010(pos.method_10103(x, y, z), state, false)
            }
        }
    }

    /**
     * Assigns one biome to every quarter cell of the chunk that lies within the island's noisy
     * outline.
     */
    private fun applyIslandBiome(generator: class_3754, noise: class_7138, island: Island, chunk: class_2791, sx: Int, sz: Int) {
        val source = generator.method_12098()
        // Entries without a key are dropped by the filter, so orElseThrow in the sort key cannot
        // fail; sorting by id fixes the index order.
        val pool = biomePools.computeIfAbsent(source) {
            it.method_28443().stream().filter { e ->
                e.method_40230().orElse(null)?.method_29177()?.method_12832()?.let { path -> "ocean" !in path && "river" !in path } ?: false
            }.sorted(Comparator.comparing<class_6880<class_1959>, String> { e -> e.method_40230().orElseThrow().method_29177().toString() }).toList()
        }
        // The spawn island prefers a fixed biome; other islands pick one from the pool by seed.
        val biome = (if (island.spawn) pool.firstOrNull { it.method_40225(class_1972.field_9451) } else null) ?: if (pool.isEmpty()) {
            // Used only when the filtered pool is empty; otherwise the index is floorMod(seed,
            // size), which stays non-negative, e.g. seed -7 with 5 entries gives 3.
            source.method_38109(
                island.x shr 2,
                island.y shr 2,
                island.z shr 2,
                noise.method_42371(),
            )
        } else pool[Math.floorMod(island.seed, pool.size.toLong()).toInt()]
        // Samples the centre of each 4×4 quarter cell, e.g. qx = 1 samples x = sx + 6.
        for (qx in 0 until 4) for (qz in 0 until 4) {
            val x = sx + qx * 4 + 2; val z = sz + qz * 4 + 2
            val nx = (x - island.x) / island.radiusX; val nz = (z - island.z) / island.radiusZ
            val noiseEdge = smoothNoise(x, z, island.seed, 56) * .12 + smoothNoise(x, z, island.seed xor 0x19a4L, 23) * .035
            // The 1.04 cutoff is a little wider than rasterize's 1.0, so border columns also get
            // the island's biome; every section and all four qy cells are set.
            if (sqrt(nx * nx + nz * nz) + noiseEdge < 1.04) for (section in chunk.method_12006()) {
                // Sections whose container is not of this type are skipped.
                val palette = section.method_38294() as? class_2841<class_6880<class_1959>> ?: continue
                for (qy in 0 until 4) palette.method_35321(qx, qy, qz, biome)
            }
        }
    }

    /**
     * Block-free copy of rasterize's surface calculation, used by terrainHeight.
     */
    private fun surfaceAt(island: Island, x: Int, z: Int): Int {
        val nx = (x - island.x) / island.radiusX; val nz = (z - island.z) / island.radiusZ
        val d = sqrt(nx * nx + nz * nz) +
            smoothNoise(x, z, island.seed, 56) * .12 +
            smoothNoise(x, z, island.seed xor 0x19a4L, 23) * .035
        // Int.MIN_VALUE marks a column outside the island, so callers' maxOf ignores it.
        if (d >= 1.0) return Int.MIN_VALUE
        val edge = 1.0 - d
        val termScale = when {
            island.spawn -> .35
            island.kind == IslandKind.STRUCTURE -> .22
            island.kind == IslandKind.LARGE -> .70
            island.kind == IslandKind.MEDIUM -> .52
            else -> .32
        }
        val term = terrainNoise(x, z, island.seed) * termScale
        val broadHills = smoothNoise(x, z, island.seed xor 0x7f4a7c15L, 72) * min(5.0, island.radiusX * 0.08) * edge
        // Floored like maxYc in rasterize, but without the clip to top - 1.
        return floor(island.y + term + broadHills + if (island.spawn) edge * 1.5 else 0.0).toInt()
    }

    /**
     * Plants a trunk and leaf layers on the highest block found in column (8, 8).
     */
    private fun placeSpawnTree(chunk: class_2791, pos: class_2338.class_2339) {
        // Small oak at the centre of the spawn chunk; its leaves stay inside the chunk.
        val x = 8; val z = 8
        // Starting 7 below the top keeps the highest leaf layer, at base + 6, inside the chunk.
        var base = chunk.method_31600() - 7
        // Moves down while the state's method_26215() is true; the first cell where it is false
        // becomes the base.
        while (base > chunk.method_31607() && chunk.method_8320(pos.method_10103(x, base, z)).method_26215()) base--
        if (base <= chunk.method_31607()) return
        // Trunk cells from base + 1 to base + 5.
        for (y in base + 1..base + 5) chunk.method_12010(pos.method_10103(x, y, z), class_2246.field_10431.method_9564(), false)
        // Leaf layers: base + 3 and base + 5 get 20 blocks, base + 4 gets 24 with its corners, and
        // base + 6 gets 5.
        for (y in base + 3..base + 6) {
            val radius = if (y == base + 6) 1 else 2
            for (dx in -radius..radius) for (dz in -radius..radius) {
                // Corners are cut on every layer except base + 4.
                if (abs(dx) == radius && abs(dz) == radius && y != base + 4) continue
                // Leaves the centre to the trunk up to base + 5.
                if (dx == 0 && dz == 0 && y <= base + 5) continue
                chunk.method_12010(pos.method_10103(x + dx, y, z + dz), class_2246.field_10503.method_9564(), false)
            }
        }
    }

    /**
     * Hashes a lattice point and seed into a value in [-1, 1); the same inputs always give the
     * same value.
     */
    private fun noise2(x: Int, z: Int, seed: Long): Double {
        var n = seed xor (x.toLong() * -7046029254386353131L) xor (z.toLong() * -4658895280553007687L)
        n = (n xor (n ushr 30)) * -4658895280553007687L
        n = (n xor (n ushr 27)) * -7723592293110705685L
        n = n xor (n ushr 31)
        // n ushr 11 keeps 53 bits and 9.007…E15 equals 2^53, so the quotient lies in [0, 1) before
        // it is mapped to [-1, 1).
        return ((n ushr 11).toDouble() / 9.0071992547409920E15) * 2.0 - 1.0
    }

    /**
     * Same hash as noise2 with y mixed in by its own multiplier.
     */
    private fun noise3(x: Int, y: Int, z: Int, seed: Long): Double {
        var n = seed xor (x.toLong() * -7046029254386353131L) xor (y.toLong() * -7723592293110705685L) xor (z.toLong() * -4658895280553007687L)
        n = (n xor (n ushr 30)) * -4658895280553007687L
        n = (n xor (n ushr 27)) * -7723592293110705685L
        n = n xor (n ushr 31)
        return ((n ushr 11).toDouble() / 9.0071992547409920E15) * 2.0 - 1.0
    }

    /**
     * Three octaves at scales 52, 25 and 11, each with a distinct seed, bounded by ±11.35.
     */
    private fun terrainNoise(x: Int, z: Int, seed: Long): Double =
        smoothNoise(x, z, seed xor 0x51a7L, 52) * 7.0 +
        smoothNoise(x, z, seed xor 0x2c1b3c6dL, 25) * 3.2 +
        smoothNoise(x, z, seed xor 0x165667b1L, 11) * 1.15

    /**
     * Value noise: blends the four lattice corner hashes around (x, z) with fade-weighted bilinear
     * interpolation; the result stays in [-1, 1].
     */
    private fun smoothNoise(x: Int, z: Int, seed: Long, scale: Int): Double {
        val gx = Math.floorDiv(x, scale); val gz = Math.floorDiv(z, scale)
        // floorDiv and floorMod keep negative coordinates continuous, e.g. x = -1 with scale 56
        // gives cell -1 and fraction 55/56.
        val fx = Math.floorMod(x, scale).toDouble() / scale; val fz = Math.floorMod(z, scale).toDouble() / scale
        val ux = fade(fx); val uz = fade(fz)
        val a = noise2(gx, gz, seed); val b = noise2(gx + 1, gz, seed)
        val c = noise2(gx, gz + 1, seed); val d = noise2(gx + 1, gz + 1, seed)
        return lerp(lerp(a, b, ux), lerp(c, d, ux), uz)
    }

    /**
     * Trilinear form of smoothNoise over eight corners, interpolating X, then Z, then Y.
     */
    private fun smoothNoise3(x: Int, y: Int, z: Int, seed: Long, scale: Int): Double {
        val gx = Math.floorDiv(x, scale); val gy = Math.floorDiv(y, scale); val gz = Math.floorDiv(z, scale)
        val fx = fade(Math.floorMod(x, scale).toDouble() / scale)
        val fy = fade(Math.floorMod(y, scale).toDouble() / scale)
        val fz = fade(Math.floorMod(z, scale).toDouble() / scale)
        fun s(ix: Int, iy: Int, iz: Int) = noise3(ix, iy, iz, seed)
        val y0 = lerp(lerp(s(gx, gy, gz), s(gx + 1, gy, gz), fx), lerp(s(gx, gy, gz + 1), s(gx + 1, gy, gz + 1), fx), fz)
        val y1 = lerp(lerp(s(gx, gy + 1, gz), s(gx + 1, gy + 1, gz), fx), lerp(s(gx, gy + 1, gz + 1), s(gx + 1, gy + 1, gz + 1), fx), fz)
        return lerp(y0, y1, fy)
    }

    /**
     * Has zero slope at 0 and 1, so there are no creases along lattice lines.
     */
    private fun fade(t: Double) = t * t * t * (t * (t * 6.0 - 15.0) + 10.0)
    private fun lerp(a: Double, b: Double, t: Double) = a + (b - a) * t
    /**
     * One island's placement and shape; spawn is true only for the fixed island at the origin.
     */
    private data class Island(val x: Int, val z: Int, val y: Int, val radiusX: Double, val radiusZ: Double, val thickness: Double, val seed: Long, val spawn: Boolean, val kind: IslandKind)
    /**
     * One asteroid's centre, per-axis radii, noise seed and block set.
     */
    private data class Asteroid(val x: Int, val y: Int, val z: Int, val radiusX: Double, val radiusY: Double, val radiusZ: Double, val seed: Long, val deepslate: Boolean)
    private enum class IslandKind { SMALL, MEDIUM, LARGE, STRUCTURE }
}
