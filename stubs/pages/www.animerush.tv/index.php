<html><body><div id="episodes">
<div class="episode"><img src="http://www.animerush.tv/img/naruto.jpg"><h3><a href="http://www.animerush.tv/naruto-episode-2/">Naruto - Episode 2</a></h3><span class="episode-meta">1 day ago</span></div>
<div class="episode"><img src="http://www.animerush.tv/img/bleach.jpg"><h3><a href="http://www.animerush.tv/bleach-episode-7/">Bleach - Episode 7</a></h3><span class="episode-meta">3 days ago</span></div>
</div></body></html>
